/*
 * Binder-side IPayService that runs one payment per calling process. Callbacks are kept in
 * PayService.a_3, keyed by the caller's pid, and per-pid payment state is kept through e.j. pay
 * blocks the binder thread until a result is ready. When PayService.a(service, order) gives no
 * result, the caller's callback starts the payment UI, and pay then polls the per-pid state every
 * 500 ms. Polling stops when a result arrives or 30 minutes after the order's m time.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.service.PayService;
import com.zenbevio.secure.widget.SendSmsTimeCount;

public class PayServiceStub extends IPayService.Stub {

    final PayService service;

    public PayServiceStub(PayService service2) {
        this.service = service2;
    }

    @Override
    public void unregisterCallback(IRemoteServiceCallback cb) {
        PayService.a_3.remove(getCallingPid());
    }

    @Override
    public void registerCallback(IRemoteServiceCallback cb) {
        // Keyed by pid, so a process holds at most one callback, and registering again replaces
        // it.
        PayService.a_3.put(getCallingPid(), cb);
    }

    @Override
    public String pay(String oid) throws RemoteException {
        Context context = service.getApplicationContext();
        int callingPid = getCallingPid();
        // Existing state for this pid means an earlier pay call from the same process.
        com.zenbevio.secure.model.d responseCallback = com.zenbevio.secure.e.j.a(callingPid);
        com.zenbevio.secure.model.e order;

        // 是否有同一进程多次调用
        if (responseCallback != null) {
            // 小于1秒执行，可能是重复支付
            if (responseCallback.c() != null
                    && (SystemClock.elapsedRealtime() - responseCallback.c().m) < 1000) {
                // Returns at once and leaves the running payment's state untouched.
                return new PayResult("{'ret_code':'1003','ret_msg':'正在支付中,请稍后'}")
                        .b();
            }
            // The older state is cleared before the new order's state is registered under the same
            // pid.
            com.zenbevio.secure.e.j.b(callingPid);
            com.zenbevio.secure.e.a.a(callingPid);
        }
        responseCallback = new com.zenbevio.secure.model.d();
        try {
            // Any failure while building the order returns the result of PayResult.a("json")
            // instead.
            order = PayService.a(service, oid);
        } catch (Exception e) {
            return PayResult.a("json").b();
        }
        responseCallback.a(order);
        // The loop below reads its result from this same object, so it must be registered first.
        com.zenbevio.secure.e.j.a(callingPid, responseCallback);


        // Looked up by the caller's pid, so registerCallback must have been called from that
        // process beforehand.
        IRemoteServiceCallback remoteService = (IRemoteServiceCallback) PayService.a_3.get(getCallingPid());
        PayResult ret = PayService.a(service, order);

        // 如果弹出界面
        if (ret == null) {
            Bundle bundle = new Bundle();
            bundle.putString("activity_proxy", "Plugin");

            remoteService.startActivity(context.getPackageName(),
                    BaseActivity.class.getName(), callingPid, bundle);

            // 每500ms查询回调
            while (true) {
                ret = responseCallback.b();
                // 计算时间是否到30分钟
                if (SystemClock.elapsedRealtime() - order.m > 1800000) {
                    ret = new PayResult(
                            "{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}");
                    com.zenbevio.secure.e.j.b(callingPid);
                    com.zenbevio.secure.e.a.a(callingPid);

                    SendSmsTimeCount.clear();
                }

                // Every exit from the loop clears the per-pid state and SendSmsTimeCount, so the
                // next call starts fresh.
                if (ret != null) {
                    com.zenbevio.secure.e.a.a(callingPid);
                    com.zenbevio.secure.e.j.b(callingPid);
                    SendSmsTimeCount.clear();
                    break;
                }

                try {
                    // An interruption is only logged, and the loop keeps polling.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            com.zenbevio.secure.e.j.b(callingPid);
            com.zenbevio.secure.e.a.a(callingPid);
        }
        // Returns the string form b() of whichever result ended the call.
        return ret.b();
    }

    @Override
    public String prePay(String oid) {
        return null;
    }

    @Override
    public String test() {
        return null;
    }
}
