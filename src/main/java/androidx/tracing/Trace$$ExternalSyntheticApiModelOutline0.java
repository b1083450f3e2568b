/*
 * Static helpers that each make one framework call or set one field on an object passed in; they
 * keep no state, return only what the wrapped call returns, and can be called in any order.
 */
package androidx.tracing;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.foreground.SystemForegroundService;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static Application m(SystemJobService systemJobService) {
        return systemJobService.getApplication();
    }

    public static Context getApplicationContext(SystemJobService systemJobService) {
        return systemJobService.getApplicationContext();
    }

    /**
     * Overloads share the name m, so the argument types alone pick which one runs; a null first
     * argument throws NullPointerException here.
     */
    public static void m(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void m(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    /**
     * wantsReschedule reaches jobFinished unchanged, with no checks on jobParameters.
     */
    public static void m(SystemJobService systemJobService, JobParameters jobParameters, boolean wantsReschedule) {
        systemJobService.jobFinished(jobParameters, wantsReschedule);
    }

    /**
     * id, notification and foregroundServiceType are passed to startForeground as given.
     */
    public static void m(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
        systemForegroundService.startForeground(id, notification, foregroundServiceType);
    }

    public static void m(AndroidLiveWallpaperService.AndroidWallpaperEngine androidWallpaperEngine) {
        androidWallpaperEngine.notifyColorsChanged();
    }
}
