/*
 * The personal page shows the user's name, phone number and minutes read, and handles taps on the
 * head, collection, record, about and share rows. Butter Knife binds the views in onCreateView and
 * releases them in onDestroyView. initData reloads the text from MyApplication on every resume and
 * every time the fragment is shown again, because hiding and showing a fragment does not call
 * onResume. The about dialog sends the typed feedback, with the stored phone number, through
 * Retrofit and shows the message the server returns.
 */
package com.minovik.picturebook.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minovik.picturebook.R;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.api.MyServer;
import com.minovik.picturebook.model.entity.FeedBackBean;
import com.minovik.picturebook.model.entity.LoginBean;
import com.minovik.picturebook.model.utils.MarketUtils;
import com.minovik.picturebook.ui.activity.CollectActivity;
import com.minovik.picturebook.ui.activity.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我的
 */
public class PersonalFragment extends Fragment {
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.head_bg)
    RelativeLayout mHeadBg;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.mintu)
    TextView mMintu;
    @BindView(R.id.collect)
    RelativeLayout mCollect;
    @BindView(R.id.record)
    RelativeLayout mRecord;
    @BindView(R.id.about)
    RelativeLayout mAbout;
    @BindView(R.id.share)
    RelativeLayout mShare;
    /**
     * Holds the Butter Knife binding so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to shown reloads, so switching back to this tab picks up a
        // login or play time that changed elsewhere.
        if (!hidden) {
            initData();
        }
    }

    //用户、手机号和已读分钟数（播放时长以秒保存）
    private void initData() {
        LoginBean.ResultBean loginInfo = MyApplication.getLoginInfo();
        // Null login info means logged out, and the name line then becomes the prompt to tap the
        // head.
        mName.setText(loginInfo != null ? loginInfo.getName() : "点击头像登录");
        mNum.setText(MyApplication.getPhoneNum());
        // The duration is stored in seconds, and integer division by 60 rounds down: "210" shows 3
        // minutes and "59" shows 0.
        mMintu.setText("已读 " + Long.parseLong(MyApplication.getPlayDurion()) / 60 + " 分钟");
    }

    @OnClick({R.id.head, R.id.collect, R.id.record, R.id.about, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head://登录或退出
                if (MyApplication.isLogin()) {
                    // Setting null is the logout, after which isLogin reports false. initData runs
                    // here because no resume follows to redraw the name.
                    MyApplication.setLoginInfo(null);
                    Toast.makeText(getActivity(), "已退出登录", Toast.LENGTH_SHORT).show();
                    initData();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.collect://收藏
            // The collection and the record share CollectActivity. The boolean "record" extra,
            // true only for the record row, tells it which list to show.
            case R.id.record://播放记录
                Intent intent = new Intent(getActivity(), CollectActivity.class);
                intent.putExtra("record", view.getId() == R.id.record);
                startActivity(intent);
                break;
            case R.id.about://关于和反馈
                // Kept in a final local so the positive button's listener can read its text when
                // tapped.
                final EditText content = new EditText(getActivity());
                content.setHint("请输入反馈内容");
                new AlertDialog.Builder(getActivity())
                        .setTitle("关于")
                        .setMessage("版本 " + MarketUtils.getAppVersionInfo(getActivity(), null))
                        .setView(content)
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is trimmed, so input of only spaces counts as empty in
                                // feedBack.
                                feedBack(content.getText().toString().trim());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.share://分享
                // ACTION_SEND with plain text, offered through a chooser, lets the user pick any
                // app that shares text.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, "我在用绘本 App 给孩子读中文和英文绘本，一起来读吧！");
                startActivity(Intent.createChooser(send, "分享"));
                break;
            default:
                break;
        }
    }

    private void feedBack(String content) {
        // Empty content shows the prompt again and sends no request.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Retrofit is built for each submission, with Gson conversion and MyServer.Banner as
        // the base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(MyServer.Banner)
                .build();
        retrofit.create(MyServer.class)
                .getFeedBack(MyApplication.getPhoneNum(), content)
                .enqueue(new Callback<FeedBackBean>() {
                    @Override
                    public void onResponse(Call<FeedBackBean> call, Response<FeedBackBean> response) {
                        // A response without a body shows nothing. The toast uses the application
                        // context, so it does not depend on the fragment still being attached.
                        if (response.body() != null) {
                            Toast.makeText(MyApplication.getMyApplication(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedBackBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the next onCreateView binds them again.
        unbinder.unbind();
    }
}
