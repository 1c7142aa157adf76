package com.cloud.filecloudmanager.activity.fileManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.click.FileManagerViewModel;
import click.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What Done does in FileManagerActivity. */
public final class Utils {

    /** Opens the file in an app that views its type, through this app's file provider. */
    public static void openSelectedFile(Activity activity, FileItem item) {
        File file = new File(item.path);
        if (!file.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Returns the selected files, each selected folder as the files under it, to the caller. */
    public static void multiChooseFile(Activity activity, List<String> selectedPaths) {
        ArrayList<String> files = new ArrayList<>();
        for (String path : selectedPaths) {
            files.addAll(FileManagerViewModel.expandPath(path));
        }
        Intent result = new Intent();
        result.putExtra("list file select", files);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
