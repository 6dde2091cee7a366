package com.midavia.audio.converter.pstr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.midavia.audio.converter.pstr.BannerAndFullAD;
import com.midavia.audio.converter.pstr.ConvertActivity;
import com.midavia.audio.converter.pstr.MidaViaToAudioApp;
import com.midavia.audio.converter.pstr.MainActivity;
import com.midavia.audio.converter.pstr.R;

import java.io.File;

/**
 * Static builders for the app's alert dialogs. Every dialog is non-cancelable, so it only closes
 * through its button.
 */
public class DialogHelper {
    // show a dialog to notify user about
    // device not support ffmpeg library
    public static void showUnsupportedFfmpegDialog(final ConvertActivity activity) {
        // The OK button has no listener, so pressing it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_unsupported));
        builder.setMessage(activity.getString(R.string.dialog_desc_unsupported));
        builder.setPositiveButton(activity.getString(R.string.ok), null);
        builder.setCancelable(false);
        builder.create().show();
    }

    // warns the user that phone state permission is disabled and offers to open the app settings
    public static void showPhoneStatePermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_phone_state_permission_warning));
        builder.setMessage(activity.getString(R.string.dialog_desc_phone_state_permission_warning));
        builder.setPositiveButton(activity.getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The "package" URI selects this app's details page in the system settings, where
                // the permission can be turned on by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    public static void showExternalStoragePermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_external_storage_warning));
        builder.setMessage(activity.getString(R.string.dialog_desc_external_storage_warning));
        builder.setPositiveButton(activity.getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    // when user want to create audio, first this dialog will appear to get name of file from user
    public static void showGetNameDialog(final ConvertActivity activity) {

        // load the interstitial ad
        BannerAndFullAD.loadFullScreenAd(activity);
        // EditText view will be embedded to dialog, here we create it
        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because setView puts the layout inside the dialog.
        View promptsView = li.inflate(R.layout.get_file_name_dialog_layout, null);
        // create EditText to get name of file from user
        final EditText fileNameEditText = promptsView.findViewById(R.id.fileName);
        // now create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // set title
        builder.setTitle(activity.getString(R.string.dialog_title_get_file_name));
        // set EditText view to builder
        builder.setView(promptsView);
        // set positive button
        builder.setPositiveButton(activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    // A trimmed, non-empty name becomes <external
                    // storage>/<folder_name>/<name>.aac. For example, "clip " gives
                    // .../<folder_name>/clip.aac. An empty name or an existing file leads to a
                    // warning dialog whose OK reopens this dialog. An existing file is therefore
                    // never overwritten.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // if user didn't give name to file,
                        // we didn't allow user to continue until give a name to file
                        if (fileNameEditText.getText().toString().trim().isEmpty()) {
                            // trim() is applied before the check, so a name of only spaces counts
                            // as empty.
                            DialogHelper.showFileNameWarningDialog(activity);
                        } else {
                            // here we create a path to create audio file
                            String destPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/" + activity.getResources().getString(R.string.folder_name)).getAbsolutePath()
                                    + "/" + fileNameEditText.getText().toString().trim() + ".aac";
                            // if file already exist,
                            // we will show a dialog to warn user about name of file he chose is already exists and get name again
                            if (new File(destPath).exists()) {
                                DialogHelper.showFileExistDialog(activity);
                                // if file doesn't exist,
                                // we will sent FFmpeg library the command to copy the audio stream of the source into the user named file
                            } else {
                                // -vn drops the video and "-acodec copy" copies the source audio
                                // stream without re-encoding. "-strict -2" lets ffmpeg use
                                // experimental codecs.
                                String[] cmd = new String[]{
                                        "-i", MidaViaToAudioApp.getSourceFilePath(),
                                        "-strict",
                                        "-2",
                                        "-vn",
                                        "-acodec", "copy",
                                        destPath};
                                // exec ffmpeg binary with given commands
                                activity.execFFmpegBinary(cmd);
                            }
                        }
                    }
                });
        builder.setCancelable(false);
        // show dialog
        builder.create().show();
    }

    // this dialog will appear when user want to proceed without giving a name to file
    public static void showFileNameWarningDialog(final ConvertActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_file_name_warning));
        builder.setMessage(activity.getString(R.string.dialog_desc_file_name_warning));
        builder.setPositiveButton(activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the user back to the name dialog. That reloads the full-screen ad
                        // and builds a new input field, so the earlier text is gone.
                        DialogHelper.showGetNameDialog(activity);
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    // this dialog will appear when user want to proceed with name of existing file
    public static void showFileExistDialog(final ConvertActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_file_exist));
        builder.setMessage(activity.getString(R.string.dialog_desc_file_exist));
        builder.setPositiveButton(activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the user back to the name dialog so a different name can be
                        // entered. The ad is loaded again.
                        DialogHelper.showGetNameDialog(activity);
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    // when operation is successfully completed we show this dialog
    public static void showConvertSuccessDialog(final ConvertActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_convert_success));
        builder.setMessage(activity.getString(R.string.dialog_desc_convert_success));
        builder.setPositiveButton(activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts MainActivity on top. This activity is not finished here.
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    // this dialog will appear when convert operation is failed
    public static void showConvertFailedDialog(final ConvertActivity activity, final String destPath) {

        // The source extension includes the dot: "/x/movie.mp4" gives ".mp4"; a file name without a
        // dot is shown whole. It fills the first placeholder of the message, and ".aac" the second.
        String srcName = new File(MidaViaToAudioApp.getSourceFilePath()).getName();
        int dot = srcName.lastIndexOf(".");
        String src = dot < 0 ? srcName : srcName.substring(dot);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_convert_failed));
        // here create a message to warn user
        // with replacable formats % values
        // here we replace format with source file format and
        // destination file format
        // Eg: .mp4 to .aac
        String msg = String.format(MidaViaToAudioApp.getContext().getResources().
                getString(R.string.dialog_desc_convert_failed), src, ".aac");
        builder.setMessage(msg);
        builder.setPositiveButton(activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // this section deletes the file which is failed to convert
                        if (new File(destPath).exists()) {
                            // The leftover output is removed only when the user presses OK, before
                            // returning to MainActivity.
                            new File(destPath).delete();
                        }

                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    // if user not connected to internet (mobile data or wifi) and try to sent/share file,
    // this dialog will appear
    public static void showNoConnectionDialog(Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_no_connection));
        builder.setMessage(activity.getString(R.string.dialog_desc_no_connection));
        builder.setPositiveButton(activity.getString(R.string.ok), null);
        builder.setCancelable(false);
        builder.create().show();
    }

    // tells the user that no file was found and finishes the activity
    public static void showNoFileDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_no_file));
        builder.setMessage(activity.getString(R.string.dialog_desc_no_file));
        builder.setPositiveButton(activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The calling activity is finished only after the user presses OK.
                        activity.finish();
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }
}
