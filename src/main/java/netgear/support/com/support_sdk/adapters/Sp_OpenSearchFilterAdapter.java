/*
 * Drives an expandable filter list: each group is a search category, and each child is one of its
 * values with a count, shown with a checkbox. Checked state comes from requiredItems, whose
 * entries are keys of the form groupName:childName, and checkbox changes go back to the hosting
 * Context through FilterSelection. Children are paged ten at a time by a per-group level stored on
 * the category object. getChildrenCount turns that level into a count, and the More/Less footer on
 * the last visible child raises or resets it. The host replaces requiredItems through
 * updaterequiredArray, which refreshes the list.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_OpensearchCat;
import netgear.support.com.support_sdk.beans.Sp_OpensearchCategory;

public class Sp_OpenSearchFilterAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference; getChildrenCount and the More/Less buttons write the paging level back
     * into these objects.
     */
    private final List<Sp_OpensearchCategory> categories;
    private final Context context;
    private AdapterCallback adapterCallback;
    private ArrayList<String> requiredItems;
    private FilterSelection filterSelection;

    /**
     * context must implement both AdapterCallback and FilterSelection; otherwise the cast fails
     * and the constructor throws a ClassCastException with a fixed message.
     */
    public Sp_OpenSearchFilterAdapter(ArrayList<String> requiredItemsTemp, List<Sp_OpensearchCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
        requiredItems = requiredItemsTemp;
        try {
            this.adapterCallback = ((AdapterCallback) context);
            filterSelection = ((FilterSelection) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public Sp_OpensearchCategory getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the full value list, not the visible page, so every childPosition below
        // getChildrenCount is valid.
        return categories.get(groupPosition).getCats().get(childPosition);

    }

    /**
     * SRC_IN keeps each compound drawable's shape but fills it with the resolved color; tintColor
     * is a color resource id, not a color value.
     */
    private void tintDrawables(@NonNull TextView textView, int tintColor) {
        // Get the drawables (compound) and assign them to a drawable array
        Drawable drawables[] = textView.getCompoundDrawables();

        // Apply color filter to all drawables
        for (Drawable d : drawables) {
            if (d != null) {
                d.setColorFilter(
                        new PorterDuffColorFilter(
                                ContextCompat.getColor(context, tintColor),
                                PorterDuff.Mode.SRC_IN
                        )
                );
            }
        }


    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions; with hasStableIds false the list does not rely on them across
        // changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.sp_single_textview_with_checkbox, null);
        final LinearLayout singleLayout = view1.findViewById(R.id.single_layout);
        singleLayout.setPadding(20, 0, 0, 0);
        TextView textTittle = view1.findViewById(R.id.tittle);
        CheckBox checkBox = view1.findViewById(R.id.checkbox_filter);

        final Sp_OpensearchCat childData = (Sp_OpensearchCat) getChild(groupPosition, childPosition);

        // With a null name or count, the title keeps the layout's own text.
        if (childData.getName() != null && childData.getC() != null) {

            // API 24 and above use the flags overload of Html.fromHtml; older releases use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textTittle.setText(Html.fromHtml(String.valueOf(childData.getName() + " (" + childData.getC() + ")"), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                textTittle.setText(Html.fromHtml(String.valueOf(childData.getName() + " (" + childData.getC() + ")")), TextView.BufferType.SPANNABLE);
            }
        }
        // Key example: group name color and child name blue give color:blue; the match is exact
        // and case-sensitive.
        if (requiredItems.contains(categories.get(groupPosition).getName() + ":" + childData.getName())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }


        // Any change, from the box or from a row tap, reports the group, the child and the new
        // state; the adapter does not update requiredItems itself.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                filterSelection.FilterSelectionCallback(groupPosition, childPosition, isChecked);
            }
        });
        singleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row flips the box, which in turn fires the listener above.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        // The footer goes only under the last visible child, and only when 10 or more children are
        // visible.
        if (isLastChild && getChildrenCount(groupPosition) >= 10) {
            View footer = LayoutInflater.from(context).inflate(R.layout.sp_more_less_action, null);
            TextView more = footer.findViewById(R.id.more);

            TextView less = footer.findViewById(R.id.less);
            // Less is dimmed and disabled on the first page, level 1.
            if (categories.get(groupPosition).getLevel() == 1) {
                less.setAlpha(0.3f);
                less.setEnabled(false);
            } else {
                less.setAlpha(1f);
                less.setEnabled(true);
            }
            // More is dimmed and disabled once every value is visible.
            if (getChildrenCount(groupPosition) == categories.get(groupPosition).getCats().size()) {
                more.setAlpha(0.3f);
                more.setEnabled(false);
            } else {
                more.setAlpha(1f);
                more.setEnabled(true);
            }
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each More tap adds ten: level 2 shows up to 20 children, level 3 up to 30.
                    categories.get(groupPosition).setLevel(categories.get(groupPosition).getLevel() + 1);
                    notifyDataSetChanged();
                }
            });

            less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Less returns straight to the first page of ten rather than one page back.
                    categories.get(groupPosition).setLevel(1);
                    notifyDataSetChanged();
                }
            });
            // Added to this child's own row, so the footer moves with that row.
            singleLayout.addView(footer);

        }


        return view1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Value kept when a large level-0 group is moved to level 1.
        int count = 10;
        try {

            if (categories.get(groupPosition).getLevel() == 0) {
                if (categories.get(groupPosition).getCats() == null) {
                    count = 0;
                } else if (categories.get(groupPosition).getCats().size() <= 10) {
                    count = categories.get(groupPosition).getCats().size();
                } else {
                    // a failure while resetting the level still reports the first page of 10
                    try {
                        categories.get(groupPosition).setLevel(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (categories.get(groupPosition).getCats().size() <= categories.get(groupPosition).getLevel() * 10) {
                    count = categories.get(groupPosition).getCats().size();
                } else {
                    count = 10 * categories.get(groupPosition).getLevel();
                }

            }


        } catch (Exception e) {
            count = 0;
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header reads Filter followed by the group's display name, except that a display name
        // equal to source, in any case, reads Filter Content. A null display name prints as Filter
        // null through String.valueOf.
        View view = LayoutInflater.from(context).inflate(R.layout.sp_single_textview_with_close, null);
        TextView textTittle = view.findViewById(R.id.tittle);

        Sp_OpensearchCategory categoryName = categories.get(groupPosition);
        String colorStr = null;
        if (categoryName.getDn() != null && !categoryName.getDn().isEmpty() && categoryName.getDn().equalsIgnoreCase("source")) {
            colorStr = "Content";
        }
        if (colorStr != null && !colorStr.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textTittle.setText(Html.fromHtml(String.format("Filter %s", colorStr), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                textTittle.setText(Html.fromHtml(String.format("Filter %s", colorStr)), TextView.BufferType.SPANNABLE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textTittle.setText(Html.fromHtml(String.format("Filter %s", String.valueOf(categoryName.getDn())), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                textTittle.setText(Html.fromHtml(String.format("Filter %s", String.valueOf(categoryName.getDn()))), TextView.BufferType.SPANNABLE);
            }
        }
        // Tints the header's compound drawables with the sp_brandGray color resource.
        tintDrawables(textTittle, R.color.sp_brandGray);

        for (int i = 0; i < requiredItems.size(); i++) {
            requiredItems.get(i).toLowerCase().contains(categoryName.getName().toLowerCase());
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Copies item into a new list, so later changes to the caller's list do not change checked
     * states, then refreshes every visible row.
     */
    public void updaterequiredArray(@NonNull ArrayList<String> item, List<Sp_OpensearchCategory> mselectedFilters) {
        requiredItems = new ArrayList<>();
        requiredItems.addAll(item);

        notifyDataSetChanged();


    }

    /**
     * Both callbacks are implemented by the host Context passed to the constructor.
     */
    public interface AdapterCallback {
        void onMethodCallback(int adapterPosition);
    }

    public interface FilterSelection {
        void FilterSelectionCallback(int groupPosition, int childPosition, Boolean isChecked);
    }

    /**
     * Small id-to-view cache: addView stores a view under its id, replacing any earlier view with
     * the same id, and returns this so calls can be chained; getView returns null for an id that
     * was never added.
     */
    public class ViewHolder {

        @NonNull
        private HashMap<Integer, View> views = new HashMap<>();

        @NonNull
        public ViewHolder addView(@NonNull View view) {
            int id = view.getId();
            views.put(id, view);
            return this;
        }

        public View getView(int id) {
            return views.get(id);
        }
    }


}
