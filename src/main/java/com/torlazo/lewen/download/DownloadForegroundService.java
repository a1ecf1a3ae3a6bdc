/*
 * A started, unbound service: each start posts a low-importance download notification and puts the
 * app in the foreground, and destruction removes it.
 */
package com.torlazo.lewen.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Keeps the app in the foreground with a notification while downloads run.
 */
public class DownloadForegroundService extends Service {
    private static final String CHANNEL = "download";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from Android O; creating the same channel again leaves
        // it as it is, so repeated starts are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Id 1 is reused, so every start replaces the same notification rather than adding
        // another.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载")
                .build());
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
