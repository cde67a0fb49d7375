/*
 * Keeps one shared instance that binds a screen's header bar views, taken from an Activity or an
 * inflated View, and then changes their theme, text, icons, visibility and taps. A caller first
 * runs one of the three public initialize methods. These look up the views, color the strip for
 * the white or dark theme and wire taps to the given listener. Later setters act on whatever the
 * latest initialize bound, and views a later initialize does not look up keep pointing at the
 * earlier header. Most setters log and skip null views, but setProgressLoader,
 * manageLeftToRightImage and hiding the left side need bound views.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.HeaderViewMultiClickListener;
import com.android.netgeargenie.utils.NetgearUtils;

public class HeaderViewManager {

    /**
     * The one instance handed out by getInstance, created on first request and reused afterwards,
     * so all screens share the view fields below.
     */
    private static HeaderViewManager headerViewObj;
    private TextView headerLabel;
    /**
     * rightImageLayoutContainer is the outer right area that the single-listener form wires and
     * setRightSideHeaderView shows or hides. rightImageRelativeLayout is the inner one that
     * setProgressLoader swaps with the loader and the multi-listener form wires.
     */
    private LinearLayout rightImageLayoutContainer, headerStrip;
    private RelativeLayout leftImageRelativeLayout, rightImageRelativeLayout, middleImageRelativeLayout;
    /**
     * subHeaderTextView is bound only by the two multi-title initializers and is dropped again by
     * initializeHeaderView through setSubHeadingNull.
     */
    private TextView rightHeaderTextview, leftHeaderTextview, subHeaderTextView;
    /**
     * leftToRightImageView is the middle icon, bound only by the multi-icon initializer.
     */
    private ImageView leftImageView, rightImageView, leftToRightImageView;
    private ProgressBar pbLoading;
    private View greyLine;
    private String headerTag = HeaderViewManager.class.getSimpleName();
    /**
     * Logged when headerLabel is null, and also reused by setSubHeading when the subtitle is not
     * bound.
     */
    private String headerNullMsg = "Header Heading Text View is null";

    /**
     * Looks up the header views from the activity's layout and applies the theme. White uses the
     * solid white_six strip color with the grey divider shown, while dark uses the header_black
     * drawable with the divider hidden, and the title color follows the same flag. The subtitle
     * and middle icon are left to the callers.
     */
    private void initializeHeaderActivity(Activity act, boolean isWhiteTheme) {
        headerStrip = act.findViewById(R.id.header_strip);
        greyLine =  act.findViewById(R.id.grey_line_header);

        if (isWhiteTheme) {
            headerStrip.setBackgroundColor(ContextCompat.getColor(act,R.color.white_six));
            greyLine.setVisibility(View.VISIBLE);
        } else {
            headerStrip.setBackground(ContextCompat.getDrawable(act,R.drawable.header_black));
            greyLine.setVisibility(View.GONE);
        }
        leftImageRelativeLayout = act.findViewById(R.id.image_left_rl);
        rightImageLayoutContainer = act.findViewById(R.id.image_right_rl);
        rightImageRelativeLayout = act.findViewById(R.id.image_right_rl_rl);
        headerLabel = act.findViewById(R.id.header_title);
        if (isWhiteTheme) {
            headerLabel.setTextColor(ContextCompat.getColor(act, R.color.header_text_darkgrey));
        } else {
            headerLabel.setTextColor(ContextCompat.getColor(act, R.color.white));
        }

        rightHeaderTextview = act.findViewById(R.id.headerRightTextView);
        leftHeaderTextview =  act.findViewById(R.id.headerLeftTextView);

        leftImageView =  act.findViewById(R.id.image_left);
        rightImageView =  act.findViewById(R.id.image_right);
        pbLoading = act.findViewById(R.id.api_loading_request);
    }

    /**
     * Looks up the same views as the activity variant but leaves out the grey divider and
     * rightImageRelativeLayout and does not touch the strip background, so each public caller
     * binds or styles those itself right after.
     */
    private void initializeHeaderView(View view, boolean isWhiteTheme) {
        headerStrip = view.findViewById(R.id.header_strip);
        leftImageRelativeLayout = view.findViewById(R.id.image_left_rl);
        rightImageLayoutContainer = view.findViewById(R.id.image_right_rl);
        headerLabel = view.findViewById(R.id.header_title);
        if (isWhiteTheme) {
            headerLabel.setTextColor(ContextCompat.getColor(view.getContext(), R.color.header_text_darkgrey));
        } else {
            headerLabel.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
        }
        rightHeaderTextview = view.findViewById(R.id.headerRightTextView);
        leftHeaderTextview =  view.findViewById(R.id.headerLeftTextView);
        leftImageView =  view.findViewById(R.id.image_left);
        rightImageView =  view.findViewById(R.id.image_right);
        pbLoading = view.findViewById(R.id.api_loading_request);
    }

    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    public static HeaderViewManager getInstance() {
        if (headerViewObj == null) {
            headerViewObj = new HeaderViewManager();
        }
        return headerViewObj;
    }

    /**
     * greyLine stays null until an initialize call binds it, so before that this does nothing.
     */
    public void hideHeaderLine() {
        if (greyLine != null) {
            greyLine.setVisibility(View.GONE);
        }
    }

    /**
     * An Activity wins when both act and view are given. With both null only a log line is
     * written, yet the tap listeners are still set on whatever views an earlier call left bound.
     */
    public void initializeHeaderView(Activity act, View view, boolean isWhiteTheme, HeaderViewClickListener headerViewClickListener) {

        if (act != null) {
            // Clears the subtitle so setSubHeading cannot write into a subtitle bound for an
            // earlier multi-title header. The view branch below clears it too.
            setSubHeadingNull();
            initializeHeaderActivity(act, isWhiteTheme);
        } else if (view != null) {
            setSubHeadingNull();
            initializeHeaderView(view, isWhiteTheme);
            // The view helper neither binds the divider nor styles the strip, so both happen here
            // with the same theme rule as the activity path.
            greyLine = view.findViewById(R.id.grey_line_header);

            if (isWhiteTheme) {
                headerStrip.setBackgroundColor(ContextCompat.getColor(view.getContext(),R.color.white_six));
                greyLine.setVisibility(View.VISIBLE);
            } else {
                headerStrip.setBackground(ContextCompat.getDrawable(view.getContext(),R.drawable.header_black));
                greyLine.setVisibility(View.GONE);
            }
            // Bound for setProgressLoader, which swaps this inner right view with the loader.
            rightImageRelativeLayout = view.findViewById(R.id.image_right_rl_rl);
        } else {
            NetgearUtils.showLog(headerTag, "nothing to do in else statement.");
        }
        // Runs in every branch and wires the left area and the outer right container, not the
        // inner right view.
        headerClickListener(headerViewClickListener);
    }

    /**
     * Same as initializeHeaderView but also binds the subtitle. The view branch also binds greyLine
     * and rightImageRelativeLayout.
     */
    public void initializeMultiTitleHeaderView(Activity act, View view, boolean isWhiteTheme, HeaderViewClickListener headerViewClickListener) {

        // Unlike initializeHeaderView, the subtitle reference is not cleared first; the act and
        // view branches replace it with a fresh lookup.
        if (act != null) {
            initializeHeaderActivity(act, isWhiteTheme);
            subHeaderTextView = act.findViewById(R.id.header_subtitle);
        } else if (view != null) {
            initializeHeaderView(view, isWhiteTheme);
            greyLine = view.findViewById(R.id.grey_line_header);

            if (isWhiteTheme) {
                headerStrip.setBackgroundColor(ContextCompat.getColor(view.getContext(),R.color.white_six));
                greyLine.setVisibility(View.VISIBLE);
            } else {
                headerStrip.setBackground(ContextCompat.getDrawable(view.getContext(),R.drawable.header_black));
                greyLine.setVisibility(View.GONE);
            }
            rightImageRelativeLayout = view.findViewById(R.id.image_right_rl_rl);
            subHeaderTextView =  view.findViewById(R.id.header_subtitle);
        } else {
            NetgearUtils.showLog(headerTag, "We have nothing in else statement.");
        }
        headerClickListener(headerViewClickListener);
    }

    /**
     * Binds the multi-title header plus a middle icon area and wires three tap targets to a
     * HeaderViewMultiClickListener. leftToRightImgId picks the middle icon, and zero or less hides
     * it.
     */
    public void initializeMultiTitleWithMultiIconHeaderView(Activity act, View view, boolean isWhiteTheme, int leftToRightImgId, HeaderViewMultiClickListener headerViewMultiClickListener) {

        if (act != null) {
            initializeHeaderActivity(act, isWhiteTheme);

            subHeaderTextView = act.findViewById(R.id.header_subtitle);
            middleImageRelativeLayout = act.findViewById(R.id.image_left_to_right_rl);
            leftToRightImageView = act.findViewById(R.id.image_left_to_right);
            // The loader is hidden and the middle area shown on setup, so the header starts with
            // the middle icon instead of a spinner.
            pbLoading.setVisibility(View.GONE);
            middleImageRelativeLayout.setVisibility(View.VISIBLE);
        } else if (view != null) {
            // This view branch does not bind greyLine or set its visibility, so hideHeaderLine
            // afterwards acts on a divider bound by an earlier call, if any.
            initializeHeaderView(view, isWhiteTheme);

            if (isWhiteTheme) {
                headerStrip.setBackgroundColor(ContextCompat.getColor(view.getContext(),R.color.white_six));
            } else {
                headerStrip.setBackground(ContextCompat.getDrawable(view.getContext(),R.drawable.header_black));
            }

            rightImageRelativeLayout = view.findViewById(R.id.image_right_rl_rl);
            middleImageRelativeLayout =view.findViewById(R.id.image_left_to_right_rl);
            subHeaderTextView =  view.findViewById(R.id.header_subtitle);
            leftToRightImageView =  view.findViewById(R.id.image_left_to_right);
            pbLoading.setVisibility(View.GONE);
            middleImageRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            NetgearUtils.showLog(headerTag, "We have nothing to do in else statement.");
        }
        // Runs in every branch, so leftToRightImageView must already be bound; with both act and
        // view null it only holds a value from an earlier multi-icon call.
        manageLeftToRightImage(leftToRightImgId);
        // Here the right tap goes to the inner rightImageRelativeLayout rather than the outer
        // container used by the single-listener form.
        headerClickListenerMulti(headerViewMultiClickListener);
    }

    /**
     * Zero or a negative id hides the icon. A later positive id sets the image and makes it
     * visible again.
     */
    public void manageLeftToRightImage(int leftToRightImgId) {
        // leftToRightImageView is bound only by initializeMultiTitleWithMultiIconHeaderView, so
        // that call must come before this one.
        if (leftToRightImgId > 0) {
            leftToRightImageView.setImageResource(leftToRightImgId);
            leftToRightImageView.setVisibility(View.VISIBLE);
        } else {
            leftToRightImageView.setVisibility(View.GONE);
        }
    }

    /*
     * **** header background color setter
     */
    public void setHeaderBackgroundColor(int color) {
        // The value goes straight to setBackgroundColor, so it must be a resolved color int, not a
        // resource id; it replaces any background drawable set by the dark theme.
        if(headerStrip!=null) {
            headerStrip.setBackgroundColor(color);
        }
    }

    /*
     *
     * **** Manage Header Heading Text
     */
    public void setHeading(boolean enable, String heading) {
        // Disabling only hides the label, so its old text comes back when it is shown again.
        // Unlike the three-argument overload, this sets the text with no length or width handling.
        if (headerLabel != null) {
            if (enable) {
                headerLabel.setVisibility(View.VISIBLE);
                headerLabel.setText(heading);
            } else {
                headerLabel.setVisibility(View.GONE);
            }
        } else {
            NetgearUtils.showErrorLog(headerTag, headerNullMsg);
        }
    }

    /**
     * TextView.setTextSize with one float reads the value in scaled pixels (sp).
     */
    public void setHeadingTextSize(float textSize){
        if (headerLabel != null) {
            headerLabel.setTextSize(textSize);
        }
    }




    /**
     * Manage the left side of the header view: shows either an icon or a text.
     *
     * @param isAvailable true to show the icon
     * @param isTextVal   true to show the text when no icon is shown
     * @param iconId   passed with iconId
     * @param strTxt   passed with header text
     */


    public void setLeftSideHeaderView(boolean isAvailable, boolean isTextVal, int iconId, String strTxt) {
        // The icon wins when both flags are true, e.g. (true, true, icon, "Back") shows only the
        // icon. When both are false the left area is made invisible.
        if (isAvailable || isTextVal) {
            if (leftImageRelativeLayout != null && leftHeaderTextview != null && leftImageView != null) {
                if (isAvailable) {
                    leftHeaderTextview.setVisibility(View.GONE);
                    leftImageRelativeLayout.setVisibility(View.VISIBLE);
                    leftImageView.setVisibility(View.VISIBLE);
                    // An id of zero or less leaves the previous image in place while the view is
                    // still shown, and only logs.
                    if (iconId > 0) {
                        leftImageView.setImageResource(iconId);
                    } else {
                        NetgearUtils.showErrorLog(headerTag,"Header left image id is null");
                    }
                } else {
                    leftHeaderTextview.setVisibility(View.VISIBLE);
                    leftImageRelativeLayout.setVisibility(View.VISIBLE);
                    leftImageView.setVisibility(View.GONE);
                    // Empty or null text keeps whatever text the view had before.
                    if (!TextUtils.isEmpty(strTxt)) {
                        leftHeaderTextview.setText(strTxt);
                    } else {
                        NetgearUtils.showErrorLog(headerTag,"Header left header string is null");
                    }
                }
            } else {
                NetgearUtils.showErrorLog(headerTag,"Header Left View is null");
            }
        } else {
            // INVISIBLE keeps the area's space in the layout, so the title does not shift. This
            // branch has no null check and needs the left area bound.
            leftImageRelativeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows or hides the progress loader in the header.
     *
     * @param isVisible            - true for visible.
     * @param isRightImageRequired - false to hide the right image while the loader is shown
     */
    public void setProgressLoader(boolean isVisible, boolean isRightImageRequired) {
        // Needs pbLoading and rightImageRelativeLayout already bound. With isRightImageRequired
        // false the loader and the inner right view swap places: (true, false) shows the loader
        // and removes the right view, and (false, false) brings it back. With true only the loader
        // changes.
        if (!isRightImageRequired) {
            if (isVisible) {
                pbLoading.setVisibility(View.VISIBLE);
                rightImageRelativeLayout.setVisibility(View.GONE);
            } else {
                pbLoading.setVisibility(View.GONE);
                rightImageRelativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isVisible) {
                pbLoading.setVisibility(View.VISIBLE);
            } else {
                pbLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Manage the right side of the header view: shows either an icon or a text.
     *
     * @param isAvailable true to show the icon
     * @param isTextVal   true to show the text when no icon is shown
     * @param iconId   passed with iconId
     * @param strTxt   passed with header text
     */

    public void setRightSideHeaderView(boolean isAvailable, boolean isTextVal, int iconId, String strTxt) {
        // The application object supplies the resources for the end padding dimension, so this
        // needs no activity.
        Context context = AppController.getInstance();
        if (isAvailable || isTextVal) {
            if (rightImageLayoutContainer != null && rightHeaderTextview != null && rightImageView != null) {
                if (isAvailable) {
                    rightHeaderTextview.setVisibility(View.GONE);
                    rightImageLayoutContainer.setVisibility(View.VISIBLE);
                    rightImageView.setVisibility(View.VISIBLE);
                    // A shown icon gets no end padding on the title; every other outcome in this
                    // method gets margin_10dp.
                    if (iconId > 0) {
                        rightImageView.setImageResource(iconId);
                        applyEndPadding(0F, context);
                    } else {
                        // isAvailable with an id of zero or less hides the image but leaves the
                        // container visible.
                        rightImageView.setVisibility(View.GONE);
                        // getDimension returns device pixels, e.g. 10dp at a density of 3 gives
                        // 30f, which applyEndPadding casts to 30.
                        applyEndPadding(context.getResources().getDimension(R.dimen.margin_10dp), context);
                    }
                } else {
                    rightHeaderTextview.setVisibility(View.VISIBLE);
                    rightImageView.setVisibility(View.GONE);
                    rightImageLayoutContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(strTxt)) {
                        rightHeaderTextview.setText(strTxt);
                    } else {
                        // Empty text hides the label while the container stays visible and keeps
                        // its tap handler.
                        rightHeaderTextview.setVisibility(View.GONE);
                        NetgearUtils.showErrorLog(headerTag,"Header Right header string is null");
                    }
                    applyEndPadding(context.getResources().getDimension(R.dimen.margin_10dp), context);
                }
            } else {
                NetgearUtils.showErrorLog(headerTag,"Header Right View is null");
            }
        } else if (rightImageLayoutContainer != null) {
            rightImageLayoutContainer.setVisibility(View.VISIBLE);
            if (pbLoading != null && rightImageView != null) {
                pbLoading.setVisibility(View.GONE);
                rightImageView.setImageResource(0);
            }
            applyEndPadding(context.getResources().getDimension(R.dimen.margin_10dp), context);
        } else {
            NetgearUtils.showErrorLog(headerTag,"Header Right View is null");
        }
    }

    /**
     * Manage sub header textView
     *
     * @param enable        passed true then sub-header text is enable else sub-header is disbale.
     * @param strSubHeading passed subheader string
     */
    public void setSubHeading(boolean enable, String strSubHeading) {
        // Works only after a multi-title initializer. Once initializeHeaderView has dropped the
        // reference, this logs headerNullMsg and changes nothing.
        if (subHeaderTextView != null) {
            if (enable) {
                subHeaderTextView.setVisibility(View.VISIBLE);
                subHeaderTextView.setText(strSubHeading);
            } else {
                subHeaderTextView.setVisibility(View.GONE);
            }
        } else {
            NetgearUtils.showErrorLog(headerTag, headerNullMsg);
        }
    }

    /**
     * SUB-heading text view null
     */
    public void setSubHeadingNull() {

        // Only the field is cleared; the subtitle view itself keeps its text and visibility on
        // screen.
        if (subHeaderTextView != null) {
            subHeaderTextView = null;
        }
    }

    /**
     * Manage header heading textView
     *
     * @param enable     passed true | false then heading text is enabled or disbled
     * @param strHeading passed heading string text
     */
    public void setHeading(boolean enable, String strHeading, Activity activity) {
        // activity is read only when the heading is longer than 15 characters. An empty or null
        // heading with enable true shows the label but keeps its old text.
        if (headerLabel != null) {
            if (enable) {
                headerLabel.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(strHeading)) {
                    
                    // Above 15 characters the label gets an end ellipsis and a fixed width from
                    // width_dev_info_name_unclaimed, so a 16-character name is cut to fit.
                    // setWidth pins both the minimum and the maximum width.
                    if (strHeading.length() > 15) {
                        NetgearUtils.showLog(headerTag, "setHeading if");
                        headerLabel.setEllipsize(TextUtils.TruncateAt.END);
                        headerLabel.setWidth((int) activity.getResources().getDimension(R.dimen.width_dev_info_name_unclaimed));
                    } else {
                        NetgearUtils.showLog(headerTag, "setHeading else");
                        // At 15 characters or fewer the fixed width is undone by restoring
                        // wrap_content and clearing the min and max widths, since the shared label
                        // may still carry them from a longer heading.
                        ViewGroup.LayoutParams layoutParams = headerLabel.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        headerLabel.setMinWidth(0);
                        headerLabel.setMaxWidth(Integer.MAX_VALUE);
                        headerLabel.setLayoutParams(layoutParams);
                    }
                    headerLabel.setText(strHeading);
                }
            } else {
                headerLabel.setVisibility(View.GONE);
            }
        } else {
            NetgearUtils.showErrorLog(headerTag, headerNullMsg);
        }
    }

    /**
     * Applies end padding to the heading and sub-heading views
     *
     * @param padding passed padding value
     * @param context app context
     */
    private void applyEndPadding(float padding, Context context) {
        // Sets only the end side and zeroes the left, top and bottom padding on both labels. The
        // context is checked but not otherwise used, and the float is cast down, so 30.7f becomes
        // 30.
        if (headerLabel != null) {
            if (context != null) {
                headerLabel.setPadding(0, 0, (int) padding, 0);
                if (subHeaderTextView != null) {
                    subHeaderTextView.setPadding(0, 0, (int) padding, 0);
                }
            }
        }
    }

    private void headerClickListener(HeaderViewClickListener listener) {

        // Each tap forwards to the listener captured now; a later initialize call replaces these
        // handlers.
        leftImageRelativeLayout.setOnClickListener(v -> notifyLeftClick(listener, v));
        rightImageLayoutContainer.setOnClickListener(v -> notifyRightClick(listener, v));
    }

    private void headerClickListenerMulti(HeaderViewMultiClickListener listener) {

        leftImageRelativeLayout.setOnClickListener(v -> notifyMultiLeftClick(listener, v));

        middleImageRelativeLayout.setOnClickListener(v -> notifyLeftToRightClick(listener, v));

        rightImageRelativeLayout.setOnClickListener(v -> notifyMultiRightClick(listener, v));
    }

    private static void notifyLeftClick(HeaderViewClickListener listener, View v) {

        listener.onClickOfHeaderLeftView();
    }

    private static void notifyRightClick(HeaderViewClickListener listener, View v) {

        listener.onClickOfHeaderRightView();
    }


    private static void notifyMultiLeftClick(HeaderViewMultiClickListener listener, View v) {

        listener.onClickOfHeaderLeftView();
    }

    /**
     * Not static because it reads leftToRightImageView at tap time and hands that current view to
     * the listener.
     */
    private void notifyLeftToRightClick(HeaderViewMultiClickListener listener, View v) {

        listener.onClickOfHeaderLeftToRightView(leftToRightImageView);
    }

    private static void notifyMultiRightClick(HeaderViewMultiClickListener listener, View v) {

        listener.onClickOfHeaderRightView();
    }
}
