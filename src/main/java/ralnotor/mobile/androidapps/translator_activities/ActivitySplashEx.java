/*
 * Makes an Activity whose Context operations (files, databases, preferences, permissions,
 * services, broadcasts and resources) are answered by the object in the public field baseContext
 * rather than by the context the Activity wraps. Each override passes its arguments straight
 * through and returns the delegate's result unchanged. The field must be assigned before any
 * forwarded method runs; while it is null, each forwarded call throws NullPointerException. Paired
 * operations such as register and unregister or bind and unbind all reach the same delegate, so
 * they stay matched as long as the field is not swapped between them.
 */
package ralnotor.mobile.androidapps.translator_activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

/**
 * Holds no state except the public delegate field, which any code with a reference can reassign at
 * any time.
 */
public class ActivitySplashEx extends Activity {

    // Context that the overridden calls below are delegated to.
    public Context baseContext;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(baseContext);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // The binding is made on baseContext, so the connection belongs to that context, and
        // unbindService below must be passed the same connection object to release it.
        return baseContext.bindService(intent, connection, flags);
    }

    @Override
    public int checkCallingOrSelfPermission(String permission) {
        return baseContext.checkCallingOrSelfPermission(permission);
    }

    @Override
    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        return baseContext.checkCallingOrSelfUriPermission(uri, modeFlags);
    }

    @Override
    public int checkCallingPermission(String permission) {
        return baseContext.checkCallingPermission(permission);
    }

    @Override
    public int checkCallingUriPermission(Uri uri, int modeFlags) {
        return baseContext.checkCallingUriPermission(uri, modeFlags);
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return baseContext.checkPermission(permission, pid, uid);
    }

    /**
     * TargetApi only silences lint; on devices below API 23 the delegate lacks this method, and
     * the call fails at runtime, so callers must check Build.VERSION.SDK_INT first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public int checkSelfPermission(String permission) {
        return baseContext.checkSelfPermission(permission);
    }

    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        return baseContext.checkUriPermission(uri, pid, uid, modeFlags);
    }

    /**
     * The new context comes from the delegate's own createPackageContext, so any failure to find
     * the package surfaces as the checked NameNotFoundException declared here.
     */
    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return baseContext.createPackageContext(packageName, flags);
    }

    @Override
    public boolean deleteDatabase(String name) {
        return baseContext.deleteDatabase(name);
    }

    @Override
    public boolean deleteFile(String name) {
        return baseContext.deleteFile(name);
    }

    /**
     * Needs API 24; the delegate decides which preferences file is removed, the same one
     * getSharedPreferences with this name would open.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean deleteSharedPreferences(String name) {
        return baseContext.deleteSharedPreferences(name);
    }

    @Override
    public void enforceCallingOrSelfPermission(String permission, String message) {
        baseContext.enforceCallingOrSelfPermission(permission, message);
    }

    @Override
    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        baseContext.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
    }

    @Override
    public void enforceCallingPermission(String permission, String message) {
        baseContext.enforceCallingPermission(permission, message);
    }

    @Override
    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        baseContext.enforceCallingUriPermission(uri, modeFlags, message);
    }

    @Override
    public void enforcePermission(String permission, int pid, int uid, String message) {
        super.enforcePermission(permission, pid, uid, message);
    }

    @Override
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        baseContext.enforceUriPermission(uri, pid, uid, modeFlags, message);
    }

    /**
     * Returns the delegate itself, not the delegate's application context, so code that stores
     * this value keeps a reference to whatever baseContext held at that moment.
     */
    @Override
    public Context getApplicationContext() {
        return baseContext;
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return baseContext.getApplicationInfo();
    }

    /**
     * Callers that unwrap this Activity through getBaseContext reach the delegate instead of the
     * context the framework attached.
     */
    @Override
    public Context getBaseContext() {
        return baseContext;
    }

    /**
     * This and the other directory getters resolve paths under the delegate's package, so files
     * written through them land where baseContext places them.
     */
    @Override
    public File getCacheDir() {
        return baseContext.getCacheDir();
    }

    @Override
    public ClassLoader getClassLoader() {
        return baseContext.getClassLoader();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public File getCodeCacheDir() {
        return baseContext.getCodeCacheDir();
    }

    @Override
    public ContentResolver getContentResolver() {
        return baseContext.getContentResolver();
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public File getDataDir() {
        return baseContext.getDataDir();
    }

    @Override
    public File getDatabasePath(String name) {
        return baseContext.getDatabasePath(name);
    }

    @Override
    public File getDir(String name, int mode) {
        return baseContext.getDir(name, mode);
    }

    /**
     * The delegate may return null here when shared storage is not available, and that null is
     * passed on unchanged.
     */
    @Override
    public File getExternalCacheDir() {
        return baseContext.getExternalCacheDir();
    }

    /**
     * Needs API 19, like getExternalFilesDirs and getObbDirs; on older devices the call fails at
     * runtime.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public File[] getExternalCacheDirs() {
        return baseContext.getExternalCacheDirs();
    }

    @Override
    public File getExternalFilesDir(String type) {
        return baseContext.getExternalFilesDir(type);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public File[] getExternalFilesDirs(String type) {
        return baseContext.getExternalFilesDirs(type);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public File[] getExternalMediaDirs() {
        return baseContext.getExternalMediaDirs();
    }

    @Override
    public File getFileStreamPath(String name) {
        return baseContext.getFileStreamPath(name);
    }

    @Override
    public File getFilesDir() {
        return baseContext.getFilesDir();
    }

    /**
     * Needs API 28; the executor runs tasks on the delegate's main thread.
     */
    @TargetApi(Build.VERSION_CODES.P)
    @Override
    public Executor getMainExecutor() {
        return baseContext.getMainExecutor();
    }

    @Override
    public Looper getMainLooper() {
        return baseContext.getMainLooper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public File getNoBackupFilesDir() {
        return baseContext.getNoBackupFilesDir();
    }

    @Override
    public File getObbDir() {
        return baseContext.getObbDir();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public File[] getObbDirs() {
        return baseContext.getObbDirs();
    }

    @Override
    public String getOpPackageName() {
        return baseContext.getPackageName();
    }

    @Override
    public String getPackageCodePath() {
        return baseContext.getPackageCodePath();
    }

    @Override
    public PackageManager getPackageManager() {
        return baseContext.getPackageManager();
    }

    @Override
    public String getPackageName() {
        return baseContext.getPackageName();
    }

    @Override
    public String getPackageResourcePath() {
        return baseContext.getPackageResourcePath();
    }

    @Override
    public Resources getResources() {
        return baseContext.getResources();
    }

    /**
     * Preferences are read from and written to the delegate's storage, so values saved through
     * this Activity and through baseContext directly are the same file for a given name and mode.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return baseContext.getSharedPreferences(name, mode);
    }

    /**
     * Every system service lookup, including clipboard, window and notification managers, is
     * answered by the delegate, so services tied to a window or display come from that context
     * rather than from this Activity.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        return baseContext.getSystemService(name);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public String getSystemServiceName(Class<?> serviceClass) {
        return baseContext.getSystemServiceName(serviceClass);
    }

    @Override
    public Resources.Theme getTheme() {
        // The theme is the delegate's, so views inflated with this Activity as context take their
        // styling from baseContext.
        return baseContext.getTheme();
    }

    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        baseContext.grantUriPermission(toPackage, uri, modeFlags);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean moveDatabaseFrom(Context sourceContext, String name) {
        // Needs API 24; moves the named database from sourceContext into the delegate's storage.
        return baseContext.moveDatabaseFrom(sourceContext, name);
    }

    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        // File names are resolved in the delegate's private files directory, matching
        // getFileStreamPath and deleteFile.
        return baseContext.openFileInput(name);
    }

    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        return baseContext.openFileOutput(name, mode);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return baseContext.openOrCreateDatabase(name, mode, factory);
    }

    /**
     * The receiver is registered with the delegate; unregisterReceiver below sends it to the same
     * object, so both calls must see the same baseContext or the receiver is not found.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return baseContext.registerReceiver(receiver, filter);
    }

    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        baseContext.revokeUriPermission(uri, modeFlags);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        baseContext.sendBroadcast(intent);
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission) {
        baseContext.sendOrderedBroadcast(intent, receiverPermission);
    }

    /**
     * Needs API 26; the started service must then enter the foreground within the system's time
     * limit, or it is stopped.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public ComponentName startForegroundService(Intent intent) {
        return baseContext.startForegroundService(intent);
    }

    @Override
    public ComponentName startService(Intent intent) {
        return baseContext.startService(intent);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void unbindService(ServiceConnection connection) {
        baseContext.unbindService(connection);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        baseContext.unregisterReceiver(receiver);
    }

    /**
     * This overload also weighs the given read and write permissions when checking the grant for
     * this URI.
     */
    @Override
    public int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags) {
        return baseContext.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
    }

    @Override
    public void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags, String message) {
        baseContext.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return baseContext.openOrCreateDatabase(name, mode, factory, errorHandler);
    }

    /**
     * Needs API 26; the flags argument, such as an export flag, is handed to the delegate
     * unchanged.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return baseContext.registerReceiver(receiver, filter, flags);
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void revokeUriPermission(String targetPackage, Uri uri, int modeFlags) {
        baseContext.revokeUriPermission(targetPackage, uri, modeFlags);
    }

    @Override
    public void sendBroadcast(Intent intent, String receiverPermission) {
        baseContext.sendBroadcast(intent, receiverPermission);
    }

    /**
     * The result receiver runs on the given Handler, or on the delegate's main thread when the
     * scheduler is null, after every ordered receiver has had its turn.
     */
    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        baseContext.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        return baseContext.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    /**
     * Needs API 26; combines a broadcaster permission, a Handler for delivery and flags in one
     * registration on the delegate.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        return baseContext.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

}
