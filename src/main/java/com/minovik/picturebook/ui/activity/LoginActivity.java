/*
 * Logs a user in with a phone number and an SMS code. Both buttons share onClick, which first
 * requires a non-empty phone number. The code button asks the server to send a code and shows its
 * message. The login button also requires a code, then sends both, and on success stores the user
 * and phone in MyApplication and closes the screen. The Retrofit service is built once in onCreate
 * and used for both calls, which run asynchronously and report through callbacks.
 */
package com.minovik.picturebook.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.minovik.picturebook.R;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.api.MyServer;
import com.minovik.picturebook.model.entity.LoginBean;
import com.minovik.picturebook.model.entity.MsgBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 手机号和短信验证码登录
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mPhone;
    private EditText mCode;
    private MyServer myServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        mPhone = findViewById(R.id.phone);
        mCode = findViewById(R.id.code);
        findViewById(R.id.get_code).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        // Gson turns response bodies into MsgBean and LoginBean. On Android, enqueue delivers
        // callbacks on the main thread, which is what lets them show toasts directly.
        myServer = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(MyServer.Banner)
                .build()
                .create(MyServer.class);
    }

    @Override
    public void onClick(View view) {
        // The phone check runs before the switch, so both buttons need a number; trimming means
        // spaces alone count as empty. The value is final because the login callback stores it.
        final String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.get_code://获取验证码
                myServer.getMsg(phone).enqueue(new Callback<MsgBean>() {
                    @Override
                    public void onResponse(Call<MsgBean> call, Response<MsgBean> response) {
                        // An unsuccessful HTTP status leaves the body null, and then nothing is
                        // shown.
                        if (response.body() != null) {
                            Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MsgBean> call, Throwable t) {
                        // Runs when the request cannot be sent or its response cannot be read,
                        // such as with no network.
                        Toast.makeText(LoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.login://登录
                String code = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                myServer.getLogin(phone, code).enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        LoginBean bean = response.body();
                        // Without a body there is nothing to report, so the screen stays open with
                        // no message.
                        if (bean == null) {
                            return;
                        }
                        Toast.makeText(LoginActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        // A code of 200 alone is not enough; a missing result would otherwise be
                        // stored as the user.
                        if (bean.getCode() == 200 && bean.getResult() != null) {
                            MyApplication.setLoginInfo(bean.getResult());
                            MyApplication.setPhoneNum(phone);
                            // Closes only on success, so after a rejected code the user stays here
                            // to try again.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        Toast.makeText(LoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }
}
