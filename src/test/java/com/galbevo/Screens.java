/*
 * Reads the UI as a person would see it, for Robolectric tests. rows runs pending main-looper
 * work, then measures and lays out a RecyclerView at 1080×8000 so it binds every row that fits.
 * texts walks a view tree for visible text, topWindow returns the newest window, and clipboard
 * reads the primary clip.
 */
package com.galbevo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a person would see: a list's rows laid out, the texts on a view, the clipboard.
 */
public final class Screens {

    private Screens() {
    }

    /** Lays the list out on a tall screen and gives its row views. */
    public static List<View> rows(RecyclerView list) {
        // Pending messages, such as adapter updates posted to the main looper, run before
        // measuring, so new data is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // The 8000-pixel height lets many rows bind at once; rows beyond it are not children and
        // are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Every text shown in view and its children, joined by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and a non-empty result always ends with the separator, for
        // example "A|B|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The view most recently shown in a window of its own, such as an open popup. */
    public static View topWindow(android.app.Activity activity) {
        List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        // Throws when no window is open; the view added last is taken as the top one.
        return views.get(views.size() - 1);
    }

    public static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws NullPointerException when nothing has been copied, because getPrimaryClip then
        // returns null.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
