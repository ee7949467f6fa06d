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
public class TranslatorFragment extends Fragment {

    public EditText inputField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new field is made each time the view is created. inputField is null before that and is
        // replaced when the view is recreated.
        inputField = new EditText(inflater.getContext());
        return inputField;
    }
}
