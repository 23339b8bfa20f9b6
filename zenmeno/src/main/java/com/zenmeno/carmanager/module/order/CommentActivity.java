/*
 * Collects a star rating, free text of up to 150 characters and a set of tapped labels for the
 * order named in the intent, then submits them through CommentPresenter. onCreate binds the views
 * with ButterKnife and asks the presenter for the order's labels. showData splits the
 * comma-separated allLabels string into unchecked items in list, which the grid adapter shows;
 * taps toggle an item's checked flag. commit joins the checked labels and sends them with the
 * rating and text; on success the screen toasts and finishes.
 */
package com.zenmeno.carmanager.module.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    
    RatingBar ratingsCar;
    TextView tvContentCount;
    EditText etComment;
    Button bn_commit;
    RecyclerView mRecyclerView;
    
    private String orderNo;
    /**
     * The 150 here matches the literal "/150" written by the text watcher.
     */
    final int contentMax = 150;
    boolean max = false;
    /**
     * Last accepted text of at most contentMax characters; the watcher restores it when input
     * grows past the limit.
     */
    String content = "";
    private CommentAdapter adapter;


    /**
     * Shared with the adapter: showData appends here and notifies the adapter instead of replacing
     * its data.
     */
    private ArrayList<CommentLabelsBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_comment);
        ButterKnife.bind(this);
        mTitleBar.setTitle("评价");
        orderNo = getIntent().getStringExtra("orderNo");
        mPresenter.getData(orderNo);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter, and when the text passes 150 characters puts back the last
                // accepted content and moves the cursor to its end. E.g. pasting to 160 characters
                // briefly shows "160/150", then setText(content) runs the watcher again and the
                // counter shows the restored length.
                if (s != null) {
                    tvContentCount.setText(s.toString().length() + "/150");
                    if (s.toString().length() > contentMax) {
                        max = true;
                        etComment.setText(content);
                        etComment.setSelection(content.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // Only text within the limit is stored, so content always holds a value that can
                // be restored.
                if (temp.length() <= contentMax) {
                    content = editable.toString();
                }

            }

        });
        ratingsCar.setNumStars(5);
        ratingsCar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Keeps any changed rating at 1 or above.
                if (v < 1) {
                    ratingsCar.setRating(1f);
                }
            }
        });

        tvContentCount.setText("" +0 + "/" +contentMax);

        // Labels are laid out four per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CommentAdapter(list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped label and redraws the list, which sets its pressed look in
                // CommentAdapter.
                CommentLabelsBean item = ((CommentLabelsBean) adapter.getItem(position));
                item.checked = !item.checked;
                adapter.notifyDataSetChanged();

            }
        });

    }  
        

    /**
     * Reached through the click listener that CommentActivity_ViewBinding attaches to bn_commit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // This local content shadows the field and reads the full current text.
        String content = etComment.getText().toString();

        float num = ratingsCar.getRating();
        
        List<CommentLabelsBean> data = adapter.getData();
        // Each checked label is followed by a comma, e.g. checked "A" and "C" give "A,C," with a
        // trailing comma.
        StringBuffer buffer = new StringBuffer();
        for (CommentLabelsBean item : data) {
            if(item.checked){
                buffer.append(item.label).append(",");
            }
        }
        
        // The cast truncates, so any rating below 1 counts as empty and blocks the submit.
        if((int)ratingsCar.getRating() == 0){
            toast("评分不能为空");
            return;
        }
        // The rating is sent as a float string, e.g. 4 stars give "4.0".
        mPresenter.cancelOrder(orderNo, num + "", buffer.toString(), content);

    }

    @Override
    protected CommentPresenter newPresenter() {
        return new CommentPresenter(this);
    }
    @Override
    public void showData(OrderCommentBean bean) {
        // A null or empty allLabels leaves the grid empty. Each call appends, so a second call
        // would add the labels again.
        Log.e("TAG", "showData: " +bean.allLabels );
        String allLabels = bean.allLabels;
        if(!TextUtils.isEmpty(allLabels)){
            for (String label : allLabels.split(",")) {
                CommentLabelsBean labelsBean = new CommentLabelsBean();
                labelsBean.label = label;
                labelsBean.checked = false;
                list.add(labelsBean);
            }
            adapter.notifyDataSetChanged();
        }

    }
    @Override
    public void queryAmountSuccess(WyjBean bean) {

    }

    @Override
    public void cancelOrderSuccess() {
        toast("评价成功");
        finish();
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        toast(msg);
    }
}
