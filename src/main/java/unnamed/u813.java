package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * The translator's fragment. Its view is the field that holds the text to translate.
 */
public class u813 extends Fragment {

    public EditText ၵ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ၵ = new EditText(inflater.getContext());
        return ၵ;
    }
}
