/*
 * Fingerprint check over the platform FingerprintManager. startAuthenticate opens one session with
 * its own CancellationSignal; the platform's results go to the IFingerprintResultListener on the
 * main thread. A fingerprint that does not match leaves the session running; success or an error
 * ends it. onDestroy drops the listener and cancels a running session.
 */
package com.fensazo.bookkeeping.widget.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

public class FingerprintCore {

    private final FingerprintManager mFingerprintManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IFingerprintResultListener mResultListener;
    private CancellationSignal mCancellationSignal;
    private boolean mAuthenticating = false;

    public FingerprintCore(Context context) {
        // FingerprintManager exists from Android 6.0 (API 23) on.
        mFingerprintManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (FingerprintManager) context.getApplicationContext().getSystemService(Context.FINGERPRINT_SERVICE)
                : null;
    }

    /**
     * Sets the result listener.
     */
    public void setResultListener(IFingerprintResultListener listener) {
        mResultListener = listener;
    }

    /**
     * True when the device has fingerprint hardware.
     */
    public boolean isSupport() {
        return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isAuthenticating() {
        return mAuthenticating;
    }

    /**
     * Starts a session and reports onStartAuthenticateResult: false when the platform refused it.
     */
    public void startAuthenticate() {
        mCancellationSignal = new CancellationSignal();
        try {
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, mAuthenticationCallback, mHandler);
            mAuthenticating = true;
        } catch (SecurityException e) {
            mAuthenticating = false;
        }
        if (mResultListener != null) {
            mResultListener.onStartAuthenticateResult(mAuthenticating);
        }
    }

    public void onDestroy() {
        mResultListener = null;
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        mAuthenticating = false;
    }

    private final FingerprintManager.AuthenticationCallback mAuthenticationCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            mAuthenticating = false;
            if (mResultListener != null) {
                mResultListener.onAuthenticateSuccess();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (mResultListener != null) {
                mResultListener.onAuthenticateFailed(0, "指纹不匹配");
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            mAuthenticating = false;
            if (mResultListener != null) {
                mResultListener.onAuthenticateError(errorCode);
            }
        }
    };

    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        /**
         * Whether startAuthenticate opened a session.
         */
        void onStartAuthenticateResult(boolean isSuccess);

        /**
         * A fingerprint did not match; the session goes on.
         */
        void onAuthenticateFailed(int helpId, String errMsg);

        /**
         * The session ended with the platform's error code (for example too many attempts).
         */
        void onAuthenticateError(int errMsgId);
    }
}
