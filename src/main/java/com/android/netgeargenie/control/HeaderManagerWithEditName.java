/*
 * Holds references to the views of a shared screen header and lets callers restyle and fill them:
 * the strip, title, optional subtitle, left and right buttons, centre edit-name area, loader and
 * notification badge. One of the two initialize methods must run first. It finds the views in the
 * given activity, or else in the given view, colours the strip and title for the light or dark
 * style, and routes left, centre and right taps to the HeaderWithEditNameClickListener. Because
 * the instance is shared through getInstance, its fields hold whatever the latest initialize calls
 * found, and every setter acts on those.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.utils.NetgearUtils;

public class HeaderManagerWithEditName {
    private static HeaderManagerWithEditName instance = null;
    private String tag = HeaderManagerWithEditName.class.getSimpleName();
    private ViewGroup headerStrip;
    private RelativeLayout imageLeftLayout;
    private RelativeLayout imageRightLayout;
    private RelativeLayout editNameLayout;
    /**
     * Set only by initializeMultiTitleHeaderView, as are logCountView and headerSubtitle.
     * initializeHeaderView leaves any earlier values in place.
     */
    private RelativeLayout notificationLayout;
    private TextView headerRightText;
    private TextView headerTitle;
    private TextView headerLeftText;
    private TextView headerSubtitle;
    private TextView logCountView;
    private ImageView imageLeft;
    private ImageView imageRight;
    private ProgressBar progressLoader;
    /**
     * Looked up and toggled only when an initialize method is given an activity.
     */
    private View greyLine;

    public static HeaderManagerWithEditName getInstance() {
        if (instance == null) {
            instance = new HeaderManagerWithEditName();
        }
        return instance;
    }

    /**
     * The activity takes precedence when both are given. When both are null, no view is looked up
     * and setClickListeners works on whatever views earlier calls left. isCustomHeader true gives
     * a white strip, a visible grey line and a dark grey title; false gives the black gradient
     * strip, a hidden line and a white title. The listener must be non-null, since every tap calls
     * it directly.
     */
    public void initializeHeaderView(Activity activity, View view, boolean isCustomHeader, HeaderWithEditNameClickListener headerWithEditNameClickListener) {
        if (activity != null) {
            headerStrip = activity.findViewById(R.id.header_strip);
            greyLine = activity.findViewById(R.id.grey_line_header);
            if (isCustomHeader) {
                headerStrip.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                greyLine.setVisibility(View.VISIBLE);
            } else {
                headerStrip.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));
                greyLine.setVisibility(View.GONE);
            }

            imageLeftLayout = activity.findViewById(R.id.image_left_rl);
            imageRightLayout = activity.findViewById(R.id.image_right_rl_rl);
            headerTitle = activity.findViewById(R.id.header_title);
            if (isCustomHeader) {
                headerTitle.setTextColor(ContextCompat.getColor(activity, R.color.header_text_darkgrey));
            } else {
                headerTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
            headerLeftText = activity.findViewById(R.id.headerLeftTextView);
            headerRightText = activity.findViewById(R.id.headerRightTextView);
            imageLeft = activity.findViewById(R.id.image_left);
            imageRight = activity.findViewById(R.id.image_right);
            progressLoader = activity.findViewById(R.id.api_loading_request);
            editNameLayout = activity.findViewById(R.id.edit_name_rl);
        } else if (view != null) {
            headerStrip = view.findViewById(R.id.header_strip);
            if (isCustomHeader) {
                headerStrip.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
            } else {
                headerStrip.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.gradient_header_black));
            }

            imageLeftLayout = view.findViewById(R.id.image_left_rl);
            imageRightLayout = view.findViewById(R.id.image_right_rl_rl);
            headerTitle = view.findViewById(R.id.header_title);
            if (isCustomHeader) {
                headerTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.header_text_darkgrey));
            } else {
                headerTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
            }
            headerRightText = view.findViewById(R.id.headerRightTextView);
            headerLeftText = view.findViewById(R.id.headerLeftTextView);
            imageLeft = view.findViewById(R.id.image_left);
            imageRight = view.findViewById(R.id.image_right);
            progressLoader = view.findViewById(R.id.api_loading_request);
            editNameLayout = view.findViewById(R.id.edit_name_rl);
        }
        // setClickListeners expects all three tap areas (image_left_rl, edit_name_rl,
        // image_right_rl_rl) to have been found.
        setClickListeners(headerWithEditNameClickListener);

    }

    /**
     * Works like initializeHeaderView, but also finds the subtitle, the notification area and its
     * log count view. setSubHeading, the notification setters and setUnReadNotiLayVisiblity rely
     * on these.
     */
    public void initializeMultiTitleHeaderView(Activity activity, View view, boolean isCustomHeader, HeaderWithEditNameClickListener headerWithEditNameClickListener) {

        if (activity != null) {
            headerStrip = activity.findViewById(R.id.header_strip);
            greyLine = activity.findViewById(R.id.grey_line_header);
            if (isCustomHeader) {
                headerStrip.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                greyLine.setVisibility(View.VISIBLE);
            } else {
                headerStrip.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));
                greyLine.setVisibility(View.GONE);
            }
            notificationLayout = activity.findViewById(R.id.notification_rel);
            logCountView = activity.findViewById(R.id.log_count);
            imageLeftLayout = activity.findViewById(R.id.image_left_rl);
            imageRightLayout = activity.findViewById(R.id.image_right_rl_rl);
            editNameLayout = activity.findViewById(R.id.edit_name_rl);
            headerTitle = activity.findViewById(R.id.header_title);
            headerSubtitle = activity.findViewById(R.id.header_subtitle);
            if (isCustomHeader) {
                headerTitle.setTextColor(ContextCompat.getColor(activity, R.color.header_text_darkgrey));
            } else {
                headerTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
            headerLeftText = activity.findViewById(R.id.headerLeftTextView);
            headerRightText = activity.findViewById(R.id.headerRightTextView);
            imageLeft = activity.findViewById(R.id.image_left);
            imageRight = activity.findViewById(R.id.image_right);
            progressLoader = activity.findViewById(R.id.api_loading_request);
        } else if (view != null) {
            headerStrip = view.findViewById(R.id.header_strip);
            if (isCustomHeader) {
                headerStrip.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
            } else {
                headerStrip.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.gradient_header_black));
            }
            notificationLayout = view.findViewById(R.id.notification_rel);
            logCountView = view.findViewById(R.id.log_count);
            imageLeftLayout = view.findViewById(R.id.image_left_rl);
            imageRightLayout = view.findViewById(R.id.image_right_rl_rl);
            editNameLayout = view.findViewById(R.id.edit_name_rl);
            headerTitle = view.findViewById(R.id.header_title);
            if (isCustomHeader) {
                headerTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.header_text_darkgrey));
            } else {
                headerTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
            }
            headerSubtitle = view.findViewById(R.id.header_subtitle);
            headerRightText = view.findViewById(R.id.headerRightTextView);
            headerLeftText = view.findViewById(R.id.headerLeftTextView);
            imageLeft = view.findViewById(R.id.image_left);
            imageRight = view.findViewById(R.id.image_right);
            progressLoader = view.findViewById(R.id.api_loading_request);
        }

        setClickListeners(headerWithEditNameClickListener);
    }

    /**
     * Each lambda captures the listener passed at initialisation, so a later initialize call
     * replaces all three handlers on the views it finds.
     */
    private void setClickListeners(HeaderWithEditNameClickListener headerWithEditNameClickListener) {
        imageLeftLayout.setOnClickListener(v -> onHeaderLeftClick(headerWithEditNameClickListener, v));

        editNameLayout.setOnClickListener(v -> onHeaderCenterClick(headerWithEditNameClickListener, v));

        imageRightLayout.setOnClickListener(v -> onHeaderRightClick(headerWithEditNameClickListener, v));
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. It does nothing while no
     * log count view has been found.
     */
    public void manageLogCountVisibility(int logsVisibility) {

        if (logCountView != null) {
            logCountView.setVisibility(logsVisibility);
        }
    }

    /**
     * The same constant here applies to the whole notification area rather than just the count.
     */
    public void manageNotificationViewVisibility(int logsVisibility) {

        if (notificationLayout != null) {
            notificationLayout.setVisibility(logsVisibility);
        }
    }

    /**
     * Titles longer than 16 characters get the fixed width_dev_info_name width, and shorter ones
     * wrap their content. For example, an 18-character title takes the fixed width, and activity
     * is read only in that branch. A null or empty string still shows the title but keeps its
     * previous text.
     */
    public void setHeading(boolean showHeading, String headingString, Activity activity) {
        if (headerTitle != null) {
            if (showHeading) {
                headerTitle.setVisibility(View.VISIBLE);
                if (headingString != null && !headingString.isEmpty()) {
                    if (headingString.length() > 16) {
                        NetgearUtils.showLog(tag, "setHeading if");
                        headerTitle.setWidth((int) activity.getResources().getDimension(R.dimen.width_dev_info_name));
                    } else {
                        NetgearUtils.showLog(tag, "setHeading else");
                        // TextView.setWidth pins both the minimum and the maximum width. These
                        // limits are reset before switching to WRAP_CONTENT so an earlier long
                        // title's width does not stay.
                        headerTitle.setMinWidth(0);
                        headerTitle.setMaxWidth(Integer.MAX_VALUE);
                        ViewGroup.LayoutParams params = headerTitle.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        headerTitle.setLayoutParams(params);
                    }
                    headerTitle.setText(headingString);
                }
            } else {
                headerTitle.setVisibility(View.GONE);
            }
        } else {
            NetgearUtils.showErrorLog(tag, "Header Heading Text View is null");
        }
    }

    /**
     * size is in scaled pixels, the unit TextView.setTextSize(float) uses.
     */
    public void setHeadingTextSize(float size) {
        if (headerTitle != null) {
            headerTitle.setTextSize(size);
        }
    }

    /**
     * Needs an initialize call to have found api_loading_request first.
     */
    public void setProgressLoader(boolean isVisible) {
        if (isVisible) {
            progressLoader.setVisibility(View.VISIBLE);
        } else {
            progressLoader.setVisibility(View.GONE);
        }
    }

    /**
     * The image wins when both flags are true. With neither flag, the left area becomes INVISIBLE,
     * so it keeps its space instead of collapsing. icon is a drawable resource id, and
     * headerString is used only in text mode.
     */
    public void setLeftSideHeaderView(boolean setImage, boolean setText, int icon, String headerString) {

        if (setImage || setText) {
            if (imageLeftLayout != null && headerLeftText != null && imageLeft != null) {
                if (setImage) {
                    headerLeftText.setVisibility(View.GONE);
                    imageLeftLayout.setVisibility(View.VISIBLE);
                    imageLeft.setVisibility(View.VISIBLE);
                    // An id of zero or less leaves whatever image was shown before.
                    if (icon > 0) {
                        imageLeft.setImageResource(icon);
                    } else {
                        NetgearUtils.showErrorLog(tag, "Header left image id is null");
                    }
                } else {
                    headerLeftText.setVisibility(View.VISIBLE);
                    imageLeftLayout.setVisibility(View.VISIBLE);
                    imageLeft.setVisibility(View.GONE);
                    if (headerString != null && !headerString.isEmpty()) {
                        headerLeftText.setText(headerString);
                    } else {
                        NetgearUtils.showErrorLog(tag, "Header left header string is null");
                    }
                }
            } else {
                NetgearUtils.showErrorLog(tag, "Header Left View is null");
            }
        } else {
            imageLeftLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirrors setLeftSideHeaderView, except for an image request whose icon id is zero or less.
     * That case hides the image view instead of keeping the old one, leaving an empty but visible
     * right area.
     */
    public void setRightSideHeaderView(boolean setImage, boolean setText, int icon, String headerString) {
        if (setImage || setText) {
            if (imageRightLayout != null && headerRightText != null && imageRight != null) {
                if (setImage) {
                    headerRightText.setVisibility(View.GONE);
                    imageRightLayout.setVisibility(View.VISIBLE);
                    imageRight.setVisibility(View.VISIBLE);
                    if (icon > 0) {
                        imageRight.setImageResource(icon);
                    } else {
                        imageRight.setVisibility(View.GONE);
                    }

                } else {
                    headerRightText.setVisibility(View.VISIBLE);
                    imageRight.setVisibility(View.GONE);
                    imageRightLayout.setVisibility(View.VISIBLE);
                    if (headerString != null && !headerString.isEmpty()) {
                        headerRightText.setText(headerString);
                    } else {
                        NetgearUtils.showErrorLog(tag, "Header Right header string is null");
                    }
                }
            } else {
                NetgearUtils.showErrorLog(tag, "Header Right View is null");
            }
        } else {
            imageRightLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Works like setHeading, but for the subtitle with a 19-character limit. A 20-character
     * subtitle gets the fixed width and is cut with an ellipsis at its end, while a shorter one
     * only has its layout width set to WRAP_CONTENT. activity is read only in the long case.
     */
    public void setSubHeading(boolean showSubHeading, String subHeadingString, Activity activity) {
        if (headerSubtitle != null) {
            if (showSubHeading) {
                headerSubtitle.setVisibility(View.VISIBLE);
                if (subHeadingString != null && !subHeadingString.isEmpty()) {
                    if (subHeadingString.length() > 19) {
                        NetgearUtils.showLog(tag, "setHeading if");
                        headerSubtitle.setEllipsize(TextUtils.TruncateAt.END);
                        headerSubtitle.setWidth((int) activity.getResources().getDimension(R.dimen.width_dev_info_name));
                    } else {
                        NetgearUtils.showLog(tag, "setHeading else");
                        ViewGroup.LayoutParams params = headerSubtitle.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        headerSubtitle.setLayoutParams(params);
                    }
                    headerSubtitle.setText(subHeadingString);
                }
            } else {
                headerSubtitle.setVisibility(View.GONE);
            }
        } else {
            NetgearUtils.showErrorLog(tag, "Header Heading Text View is null");
        }
    }

    /**
     * Shows the notification area and puts logCount into the badge text. Both views come only from
     * initializeMultiTitleHeaderView, which must have run first.
     */
    public void setUnReadNotiLayVisiblity(String logCount) {
        notificationLayout.setVisibility(View.VISIBLE);
        logCountView.setText(logCount);
    }

    /**
     * The clicked view is not used here; each tap area maps to exactly one listener method.
     */
    private static void onHeaderLeftClick(HeaderWithEditNameClickListener headerWithEditNameClickListener, View v) {
        headerWithEditNameClickListener.onClickOfHeaderLeftView();
    }

    private static void onHeaderCenterClick(HeaderWithEditNameClickListener headerWithEditNameClickListener, View v) {
        headerWithEditNameClickListener.onClickOfHeaderCenterView();
    }

    private static void onHeaderRightClick(HeaderWithEditNameClickListener headerWithEditNameClickListener, View v) {
        headerWithEditNameClickListener.onClickOfHeaderRightView();
    }

    /**
     * Disabling the centre area stops taps on it from reaching onClickOfHeaderCenterView. An
     * initialize call must first have found edit_name_rl.
     */
    public void setHeaderCenterViewEnabled(boolean isEnable){
        editNameLayout.setEnabled(isEnable);
    }
}
