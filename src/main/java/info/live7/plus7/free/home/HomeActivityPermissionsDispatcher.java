/*
 * Runs HomeActivity's checkNewApk only once write access to external storage is granted. The
 * activity calls checkNewApkWithCheck, which runs the method at once if the permission is already
 * held. Otherwise it asks the user, and the activity forwards the answer to
 * onRequestPermissionsResult.
 */
package info.live7.plus7.free.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * What PermissionsDispatcher generates for HomeActivity's @NeedsPermission method checkNewApk.
 */
final class HomeActivityPermissionsDispatcher {
    /**
     * The request code ties the answer back to this request, so both methods must use the same
     * value.
     */
    private static final int REQUEST_CHECKNEWAPK = 0;
    private static final String[] PERMISSION_CHECKNEWAPK = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private HomeActivityPermissionsDispatcher() {
    }

    static void checkNewApkWithCheck(HomeActivity target) {
        if (ContextCompat.checkSelfPermission(target, PERMISSION_CHECKNEWAPK[0]) == PackageManager.PERMISSION_GRANTED) {
            target.checkNewApk();
        } else {
            // The dialog answers asynchronously, so checkNewApk does not run in this call.
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKNEWAPK, REQUEST_CHECKNEWAPK);
        }
    }

    static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
        // An empty grant array, as when the request is interrupted, or a denial leaves checkNewApk
        // unrun.
        if (requestCode == REQUEST_CHECKNEWAPK && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            target.checkNewApk();
        }
    }
}
