/*
 * Fragment that lists the security questions passed in the "quesSetList" argument and returns the
 * chosen one to its target fragment. onCreateView binds the RecyclerView, attaches an adapter that
 * reports taps back to this fragment, then fills it from the arguments; the adapter must exist
 * before populateQuestions uses it. On a tap, onItemClicked packs the question id and text into an
 * Intent, delivers it through the target fragment's onActivityResult with RESULT_OK, and goes
 * back.
 */
package com.android.netgeargenie.orbipro.choosesecurityquestion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.OrbiProInfoModel;

import java.util.List;

public class ChooseSecurityQuestion extends BaseFragment implements SecurityQuestionClickListener {
    @BindView(R.id.securityQuesList)
    RecyclerView mRvSecurityQues;

    private ChooseSecurityQuestionAdapter adapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_security_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        populateQuestions();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClicked(String quesId, String ques) {
        // Skips taps that arrive after the fragment is detached, when getActivity would be null.
        if (getActivity() != null && isAdded()) {
            // The Intent only carries the two extras back to the target fragment; it is not used
            // to start a component.
            Intent intent = new Intent(getContext(), ChooseSecurityQuestion.class);
            intent.putExtra("quesId", quesId);
            intent.putExtra("ques", ques);
            // With no target fragment the choice is dropped, yet the screen still closes.
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
            getActivity().onBackPressed();
        }
    }

    /******************************************************************************************/
    /* ------------------------------------ UI ACTION METHODS ------------------------------- */
    /******************************************************************************************/

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        // Closes without reporting anything to the target fragment.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /******************************************************************************************/
    /* ------------------------------------ PRIVATE METHODS --------------------------------- */
    /******************************************************************************************/

    private void setupRecyclerView() {
        adapter = new ChooseSecurityQuestionAdapter(this);
        mRvSecurityQues.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSecurityQues.setAdapter(adapter);
    }

    private void populateQuestions() {
        Bundle bundle = getArguments();
        // Without the key the adapter keeps a null list and shows zero rows.
        if (bundle != null && bundle.containsKey("quesSetList")) {
            // Unchecked cast: the argument must hold a Serializable list of QuesSetBean.
            List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> list = (List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean>) bundle.getSerializable("quesSetList");
            adapter.refreshList(list);
        }
    }

}
