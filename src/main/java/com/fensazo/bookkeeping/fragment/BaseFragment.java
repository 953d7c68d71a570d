/*
 * Gives subclass fragments a cached host activity, one shared short toast, and a one-call way to
 * open an activity by class.
 */
package com.fensazo.bookkeeping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    /**
     * Fragment的上下文对象
     */
    protected FragmentActivity context;
    /**
     * Static, so all fragments share one toast; a new message replaces the shown text instead of
     * queuing a second toast.
     */
    public static Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Toast:Fragment吐司
     * @param text
     */
    public void toastFragment(String text) {
        // Only this first call needs an attached fragment; later calls reuse the toast and just
        // change its text.
        if (toast == null) {
            // The application context, so the shared toast keeps no activity alive.
            toast = Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }



    /**
     * startActivity：跳转到指定页面
     * @param targetActivityClass
     */
    public void startFragmentActivity(Class<?> targetActivityClass) {
        Intent intent = new Intent(getActivity(), targetActivityClass);
        startActivity(intent);
    }
}
