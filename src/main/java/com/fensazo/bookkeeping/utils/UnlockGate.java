/*
 * The lock gate for an app coming back to the foreground. Registered by the Application, it counts
 * the started activities; when the count goes from 0 to 1 after the app has been in the
 * background and an unlock type is saved, it opens that type's verify-only screen (numeric 5,
 * gesture 5, fingerprint 4) over the activity coming up, unless that activity is the launcher
 * (which routes a cold start itself) or one of the lock screens.
 */
package com.fensazo.bookkeeping.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fensazo.bookkeeping.activity.FingerprintActivity;
import com.fensazo.bookkeeping.activity.GesturePasswordActivity;
import com.fensazo.bookkeeping.activity.LauncherActivity;
import com.fensazo.bookkeeping.activity.NumericPasswordActivity;

public class UnlockGate implements Application.ActivityLifecycleCallbacks {

    private int startedCount = 0;
    private boolean inBackground = false;

    public UnlockGate() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount != 1 || !inBackground) {
            return;
        }
        inBackground = false;
        if (activity instanceof LauncherActivity || activity instanceof FingerprintActivity
                || activity instanceof GesturePasswordActivity || activity instanceof NumericPasswordActivity) {
            return;
        }
        Intent intent;
        //解锁方式（0无解锁，1指纹解锁，2手势密码解锁，3数字密码解锁）
        switch (SharedPreferenceUtils.getInstance().getUnlockType()) {
            case 1:
                intent = new Intent(activity, FingerprintActivity.class);
                intent.putExtra("type", 4);
                break;
            case 2:
                intent = new Intent(activity, GesturePasswordActivity.class);
                intent.putExtra("type", 5);
                break;
            case 3:
                intent = new Intent(activity, NumericPasswordActivity.class);
                intent.putExtra("type", 5);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // A rotation stops and restarts the activity without leaving the app.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
