/*
 * RecyclerView adapter that shows one tappable text row per QuesSetBean and reports the tapped
 * question's id and displayed text to a SecurityQuestionClickListener. The list is set by
 * refreshList, which redraws every row; until then getItemCount reports zero.
 */
package com.android.netgeargenie.orbipro.choosesecurityquestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class ChooseSecurityQuestionAdapter extends RecyclerView.Adapter<ChooseSecurityQuestionAdapter.Holder> {
    private List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> questions;
    private SecurityQuestionClickListener listener;

    ChooseSecurityQuestionAdapter(SecurityQuestionClickListener securityQuestionClickListener) {
        this.listener = securityQuestionClickListener;
    }

    void refreshList(List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> securityQuesList) {
        // Stores the caller's list reference itself, so later changes to that list appear only
        // after another notify.
        questions = securityQuesList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.choose_security_question_adapter, parent, false);
        return new Holder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        holder.questionText.setText(questions.get(position).getQuestion());
        // The listener is replaced on each bind, so a recycled row reports the position it was
        // last bound to.
        holder.questionText.setOnClickListener(view -> onQuestionClicked(position, holder, view));
    }

    private void onQuestionClicked(int position, final Holder holder, final View v) {
        // The id comes from the model, but the text is read back from the view and trimmed, so
        // surrounding whitespace is not passed on.
        listener.onItemClicked(questions.get(position).getQuesId(), holder.questionText.getText().toString().trim());
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the list renders empty before refreshList is first called.
        return questions == null ? 0 : questions.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        CustomTextView questionText;

        public Holder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the row again.
            questionText = (CustomTextView) itemView.findViewById(R.id.tvQues);
        }
    }
}
