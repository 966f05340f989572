/*
 * Provides a full-screen exit confirmation overlay on the game activity, built lazily on the first
 * setVisible call. init inflates the layout over the content and consumes every touch so the game
 * beneath gets none. It wires three buttons: one ends the process, one hides the dialog and one
 * opens the more-games page. Showing the dialog also shows a big native ad, and hiding it removes
 * that ad. Calls must come from the UI thread, because they touch views.
 */
package com.fennotor.admob_ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennotor.farmharvestpop.R;
import com.fennotor.purchase.PurchaseApi;

import org.cocos2dx.cpp.MyApplication;

public class ExitView {
    /**
     * Stays null until the first setVisible, which calls init.
     */
    private static View view = null;
    private static String TAG = "ExitView";
    /**
     * init sets this to true, so the first hide after creation also calls
     * Admanager.disshow_Nativead.
     */
    private static boolean isShow = false;

    public static void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view = LayoutInflater.from(MyApplication.getInstance().getActivity()).inflate(R.layout.exitview, null);
        MyApplication.getInstance().getActivity().addContentView(view, layoutParams);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so touches on the overlay never reach the
                // game view underneath.
                return true;
            }
        });
        Button exit_yes_button = view.findViewById(R.id.exit_yes_button);
        Button exit_cancel_button = view.findViewById(R.id.exit_cancel_button);
        Button more_game_button = view.findViewById(R.id.more_game_button);
        exit_yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "quit");
                System.exit(0);
                setVisible(View.GONE);
            }
        });
        exit_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "cancel");
                setVisible(View.GONE);
            }
        });
        more_game_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "more");
                PurchaseApi.toMore( MyApplication.getInstance().getActivity());
            }
        });
        isShow = true;
        // init always leaves the overlay hidden; setVisible applies the requested state
        // afterwards.
        view.setVisibility(View.GONE);
    }

    public static void setVisible(final int visible) {
        MyLog.i("exitview setvisible ="+visible);
        if (null != view)
        {
            view.setVisibility(visible);
        }
        else
        {
            // On first use, init creates the view hidden, then it takes the given visibility.
            init();
            view.setVisibility(visible);
        }

        // View.INVISIBLE matches neither branch, so it changes the visibility but leaves the
        // native ad and isShow unchanged.
        if (visible == View.GONE)
        {
            MyLog.i("exitview isVisble = gone");
            if (isShow)
                Admanager.disshow_Nativead();
            isShow = false;
        }
        else if (visible == View.VISIBLE){
            MyLog.i("exitview isVisble ="+visible);
            Admanager.show_Nativead(FINAL_STRING.NATIVESTYLE_BIG);
            isShow = true;
        }
    }
}
