/*
 * Lists PoE ports with their power limits and lets the user change a limit with a seek bar, which
 * each row shows or hides when tapped. Seek bar moves are written straight into the port models
 * held in the list, so the caller sees the new limits through the same model objects. Rows are
 * recycled through a ViewHolder in the view's tag.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.PoePortConfigModel;

import java.util.ArrayList;
import java.util.List;

public class PoeLimitListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoePortConfigModel> mListPoePort;

    public PoeLimitListAdapter(Context mContext, List<PoePortConfigModel> listPoePort) {
        this.mContext = mContext;
        this.mListPoePort = listPoePort;
    }

    /**
     * Copies the list but not its models, so seek bar edits still reach the caller's objects.
     */
    public void updateList(List<PoePortConfigModel> listPoePort) {
        mListPoePort = new ArrayList<>();
        mListPoePort.addAll(listPoePort);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListPoePort.size();
    }

    @Override
    public Object getItem(int i) {
        return mListPoePort.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_poe_limit, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mTvPort.setText(mListPoePort.get(pos).getPortId());
        holder.mTvLimit.setText(mListPoePort.get(pos).getPowerLimit());
        // The old listener is removed first. On a recycled row it would still read the previous
        // position from the tag, and when setProgress fires it would write this row's progress
        // into that other port's model.
        holder.mSeekBar.setOnSeekBarChangeListener(null);
        // The power limit must be a plain integer string or parseInt throws; for example, "30"
        // sets the bar to 30.
        holder.mSeekBar.setProgress(Integer.parseInt(mListPoePort.get(pos).getPowerLimit()));

        // Effectively final copy of the holder, so the lambda and the listener below can capture
        // it.
        ViewHolder holder_new = holder;
        holder.mLlParent.setOnClickListener(view1 -> {
            if (holder_new.mRlSeekBar.getVisibility() == View.VISIBLE) {
                holder_new.mRlSeekBar.setVisibility(View.GONE);
            } else {
                holder_new.mRlSeekBar.setVisibility(View.VISIBLE);
            }
        });

        // The position is kept on the bar itself, so the listener reads this row's current
        // position.
        holder.mSeekBar.setTag(pos);
        holder.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates both the label and the model; for example, dragging to 15 shows "15" and
                // stores "15" as the limit.
                int pos = (int) seekBar.getTag();
                holder_new.mTvLimit.setText("" + progress);
                mListPoePort.get(pos).setPowerLimit(String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }

    static class ViewHolder {

        private TextView mTvPort;
        private TextView mTvLimit;
        private TextView mSeekbar;
        private SeekBar mSeekBar;
        private LinearLayout mLlParent;
        private RelativeLayout mRlSeekBar;

        public ViewHolder(View view) {
            this.mTvPort = view.findViewById(R.id.mTvPort);
            this.mTvLimit = view.findViewById(R.id.mTvLimit);
            this.mSeekBar = view.findViewById(R.id.mSeekBar);
            this.mLlParent = view.findViewById(R.id.mLlParent);
            this.mRlSeekBar = view.findViewById(R.id.mRlSeekBar);
        }
    }
}
