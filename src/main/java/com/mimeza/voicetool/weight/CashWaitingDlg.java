/*
 * A blocking dialog that drives two timer loops on Handlers bound to the thread that built it.
 * setNeedNum starts the polling loop in _runableNeedNum, which reposts itself every 1500 ms until
 * the server reports user type 2. showNum then swaps the spinner for a number and starts the
 * once-a-second countdown in _runnableLeftNum. refreshNum ends the countdown by bringing the
 * spinner back and calling IOnPayState.onPayOk. Nothing in the class dismisses the dialog on
 * success.
 */
package com.mimeza.voicetool.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.LoginSuccessBean;
import com.mimeza.voicetool.bean.UserInfoBean;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.github.ybq.android.spinkit.SpinKitView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Non-cancelable wait dialog: it polls the login endpoint until the user type is 2, then counts
 * down and reports payment success. A refusal from the server closes it with the server's message.
 */
public class CashWaitingDlg extends Dialog {
    protected SpinKitView _spin_kit;
    protected TextView _loadingText;

    protected float _needNum = 0;
    protected Handler _handlerNeedNum = new Handler();
    /**
     * Each run re-sends the stored user profile as a login request; when not logged in or once the
     * dialog is dismissed, nothing is sent and polling stops.
     */
    protected Runnable _runableNeedNum = new Runnable() {
        @Override
        public void run() {
            if(isShowing() && UserManager.getInstance().isLogin()) {
                Net.Req.Login param = new Net.Req.Login();

                UserInfoBean bean =  UserManager.getInstance().getUserInfo();
                // String fields go through Tool.getOkStr. authChannel and age go in as stored, and
                // gender as the string form of getMale().
                param.username = Tool.getOkStr(bean.getOpenId());
                param.nickname = Tool.getOkStr(bean.getNickName());
                param.avator = Tool.getOkStr(bean.getHeadSrc());
                param.authChannel = bean.getAuthChannel();
                param.gender = bean.getMale()+"";
                param.age = bean.getAge();
                param.province =Tool.getOkStr(bean.getLocation());
                param.channel = Tool.getOkStr(DataManager.getInstance()._channel);

                // java2Map turns the request object into a field-name map, so any field it filters
                // out, null ones among them, is not sent.
                NetManager.getInstance().create(Net.Req.class).Login( ToolsUtil.java2Map(param))
                        .enqueue(new Callback<LoginSuccessBean>() {
                            @Override
                            public void onResponse(Call<LoginSuccessBean> call, Response<LoginSuccessBean> response) {
                                LoginSuccessBean body = response.body();
                                // An HTTP error status has no body and is retried as a network
                                // failure is.
                                if(body == null){
                                    onFailure(call, null);
                                    return;
                                }
                                if(body.getError() == 0){
                                    // Each successful poll passes the body and its ticket to
                                    // UserManager.onLoginOk before the type is checked, so the
                                    // stored login is refreshed on every poll, not only on the
                                    // last.
                                    UserManager.getInstance().onLoginOk(body, getContext(), body.getObj().getTicket(), false);
                                }

                                if(body.getError() == 0){
                                    // Type 2 ends polling, because this branch does not repost.
                                    // Any other type polls again 1500 ms later.
                                    if(body.getObj().getUser().getType() == 2){
                                        showNum();
                                    }else{
                                        _handlerNeedNum.postDelayed(_runableNeedNum, 1500);
                                    }
                                }else{
                                    // A refusal ends the wait with the server's message.
                                    Tool.Tip(body.getMsg(), getContext());
                                    dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginSuccessBean> call, Throwable t) {
                                // Network failures retry after 1500 ms.
                                _handlerNeedNum.postDelayed(_runableNeedNum, 1500);
                            }
                        });
            }
        }
    };

    protected Handler _handlerLeftNum = new Handler();
    protected Runnable _runnableLeftNum = new Runnable() {
        @Override
        public void run() {
            // Reposts every 1000 ms until refreshNum reports the end.
            boolean isEnd = refreshNum();
            if(!isEnd){
                _handlerLeftNum.postDelayed(_runnableLeftNum, 1000);
            }
        }
    };
    /**
     * showNum resets this to 3 before each countdown, so the initial 10 is replaced before it is
     * shown.
     */
    protected int _nowNum = 10;

    /**
     * Notified once, when a countdown reaches zero. It may be null, in which case nothing is
     * notified.
     */
    protected IOnPayState _call = null;


    public CashWaitingDlg(Context context) {
        super(context);
        init(context);
    }

    public CashWaitingDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public CashWaitingDlg(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Every constructor ends here, so the views are bound before any setter can run. Background
     * colour 0 is fully transparent.
     */
    protected void init(Context context){
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.cash_wait, null, false);
        viewRoot.setBackgroundColor(0);
        setContentView(viewRoot);
        // Back presses and outside taps cannot close it.
        setCancelable(false);

        _loadingText = (TextView) viewRoot.findViewById(R.id.loadingText);
        _spin_kit = (SpinKitView) viewRoot.findViewById(R.id.spin_kit);
    }

    /**
     * Each call posts another polling chain without stopping earlier ones. The first request goes
     * out on a later turn of the Looper, not inside this call.
     */
    public void setNeedNum(float num, IOnPayState call){
        _needNum = num;
        _handlerNeedNum.post(_runableNeedNum);
        _call = call;

        _loadingText.setVisibility(View.GONE);
        _spin_kit.setVisibility(View.VISIBLE);
    }

    public void showNum(){
        // Ticks are 1000 ms apart and refreshNum writes the value before decrementing. So "3"
        // shows for two ticks and "2" for one, and the tick at about 3 s sets "1", hides the text
        // and calls onPayOk in the same call.
        _nowNum = 3;
        _handlerLeftNum.postDelayed(_runnableLeftNum, 1000);
        _loadingText.setText(_nowNum+"");
        _loadingText.setVisibility(View.VISIBLE);
        _spin_kit.setVisibility(View.GONE);
    }

    protected boolean refreshNum(){
        _loadingText.setText(_nowNum+"");
        boolean isEnd = false;
        _nowNum--;
        // Clamped to 0, and the spinner returns in place of the count.
        if(_nowNum<= 0) {
            isEnd = true;

            _nowNum = 0;
            _loadingText.setVisibility(View.GONE);
            _spin_kit.setVisibility(View.VISIBLE);

            if(null != _call){
                _call.onPayOk();
            }
        }

        return isEnd;
    }

    /**
     * Implemented by the opener to learn of success. It is invoked on the thread of the dialog's
     * Handler.
     */
    public interface IOnPayState{
        void onPayOk();
    }
}
