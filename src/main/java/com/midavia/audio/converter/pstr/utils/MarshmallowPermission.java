package com.midavia.audio.converter.pstr.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.midavia.audio.converter.pstr.CC;

/**
 * Runtime permission checks. The storage check leads into the phone state check once storage
 * access is held.
 */
public class MarshmallowPermission {

    /**
     * Overwritten by every readPhoneStatePermission call with the manager of the latest activity.
     */
    static ConnectivityManager connectivityManager;

    public static void readPhoneStatePermission(Activity activity) {

        // device internet connection is checked through the connectivity manager (@see isNetworkAvailable);
        // CC.gcmflag is reset once the permission is granted and the device is online
        connectivityManager = (ConnectivityManager)
                activity.getSystemService(Activity.CONNECTIVITY_SERVICE);

        // Below Marshmallow, permissions are granted at install time, so no runtime request is
        // made.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Rationale is offered when the user has denied the permission before. Otherwise the
            // permission is requested directly with the same code 100 used for the storage
            // request.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // the permission is not granted yet; either explain why it is needed
                // or request it directly
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    // show an explanation that leads the user to the app settings
                    DialogHelper.showPhoneStatePermissionDialog(activity);

                } else {
                    // request the permission.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            100);
                }
            } else {
                // permission already granted
                if (isNetworkAvailable(connectivityManager)) {
                    // gcmflag is cleared only when phone state permission is granted and a
                    // connection is active.
                    if (CC.gcmflag) {
                        CC.gcmflag = false;
                    }
                }
            }
        } else {
            // here we know the device doesn't have runtime permission
            if (isNetworkAvailable(connectivityManager)) {
            }
        }
    }

    /**
     * If storage permission is missing, this call neither creates the folder nor runs the phone
     * state check. It only shows the explanation dialog or sends the request.
     */
    public static void readExternalStoragePermission(final Activity activity) {

        // first check the version of the current device
        // starting from Marshmallow device need runtime permission from the user
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // check if the permission was provided by the user or not
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // if the permission is not provided check if we need to explain why this permission is needed
                // in that case show some explanations to the user, if not then ask to give permission directly
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    // show an explanation that leads the user to the app settings
                    DialogHelper.showExternalStoragePermissionDialog(activity);
                } else {

                    // here we know that the permission is not given to this application yet
                    // just request for the permission
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            100);
                }
            } else {
                // permission was give earlier execute the block inside
                // it will create a folder in external storage where all audios will be store
                CommonMethods.createMandatoryFolder(activity);
                // asks for the phone state permission
                readPhoneStatePermission(activity);
            }
        } else {
            // here we know the device doesn't have runtime permission
            // so create the folder directly
            CommonMethods.createMandatoryFolder(activity);
            // asks for the phone state permission
            readPhoneStatePermission(activity);
        }
    }

    /**
     * A null active network reads as unavailable. The manager itself must not be null.
     */
    public static boolean isNetworkAvailable(ConnectivityManager connectivitymanager) {
        return connectivitymanager.getActiveNetworkInfo() != null &&
                connectivitymanager.getActiveNetworkInfo().isAvailable() &&
                connectivitymanager.getActiveNetworkInfo().isConnected();
    }
}
