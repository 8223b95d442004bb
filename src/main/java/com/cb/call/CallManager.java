/*
 * Runs one call through the states IDLE, RINGING and CALLING, driven by server answers and RTC
 * events. startCall or handleFcmPush sets RINGING and fetches the CallInfo. onCallOpened then
 * opens the screen and polls the status every second until onAnswered switches to CALLING. The
 * screen calls prepareJoinChannel and, once billing begins, onCallStarted; its one-second timer
 * counts the time and sends a heartbeat every fifth second, and applyBilling folds in the reply.
 * Every way out passes through endCall or reset, which dispose the keyed timers, leave the channel
 * and drop the listener, so a screen must attach its listener again for each call.
 */
package com.cb.call;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import api.CallService;
import app.prefs.UserSession;
import app.rx.ResponseObserver;
import base.AppContext;
import callback.CallUiCallback;
import callinfo.CallInfo;
import com.cb.call.presenter.CallPresenter;
import com.cb.report.EventReporter;
import com.cb.rtc.RtcManager;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.DeductionData;
import com.net.httpworker.repository.CallRepo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import errorcode.ErrorCodeHandler;
import errordispatch.ErrorCodeDispatcher;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import request.RequestParams;

/**
 * The call engine: one call at a time. A call the user makes is created on the server and rings
 * until the host answers (the server says so), refuses or lets it ring out; a call a host makes
 * reaches the app by push and rings until the user answers or declines. Once answered, the call
 * screen joins the video channel, the server bills each started minute (free seconds first) while
 * the app counts the time, and a hang-up (or an empty balance, or the host leaving) settles it.
 * The app's side (store dialogs, call records, screens, notification) is in the subclass.
 */
public abstract class CallManager implements RtcManager.CallEvents {
    /**
     * IDLE means no call. Every other value makes isCalling true, and then startCall and
     * handleFcmPush refuse a second call.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RINGING = 1;
    public static final int STATE_CALLING = 2;
    /** from: the user made the call, or a host called the user. */
    public static final int FROM_USER = 1;
    public static final int FROM_HOST = 2;
    /**
     * onSecond sends a heartbeat whenever callDuration is a multiple of this: at 5, 10, 15 seconds
     * and so on.
     */
    private static final int HEARTBEAT_SECONDS = 5;

    /**
     * Only startCall, handleFcmPush, onAnswered and reset change it. The RINGING and CALLING
     * checks in the callbacks drop server replies that arrive after the call has moved on.
     */
    private int callState = STATE_IDLE;
    /**
     * reset clears it, so the call screen has to attach again through setCallListener for each
     * call. Every use checks for null, because a server reply may come before the screen exists or
     * after it has gone.
     */
    private CallUiCallback callListener;
    /**
     * Set from the server's reply in onCallOpened and null until then. getRoomId and channelParams
     * take the channel name from it.
     */
    private CallInfo callInfo;
    /**
     * True for a call the user placed and false for a host's call from a push. hangUp uses it to
     * choose between cancelling and refusing a ringing call, and getCallerUid and getReceiverUid
     * use it to pick which uid is which.
     */
    private boolean makeCall;
    private String remoteUid;
    private String callSource;
    private int from;
    /**
     * Set just before endCall on the refusal paths and cleared by the reset that endCall ends
     * with, so it can still be read from the screen's callFinish.
     */
    private boolean refused;
    /**
     * Keeps the low-balance dialog to one showing per call, even though every heartbeat may report
     * lowBalance.
     */
    private boolean lowBalanceShown;
    private boolean preparing;
    /**
     * Makes a second hang-up of a call in progress a no-op while the first hang-up request is
     * still pending. reset clears it.
     */
    private boolean hangingUp;
    public boolean mRefusedTag;
    /**
     * Host data by uid, filled in onCallOpened. reset does not clear it, so entries outlive the
     * call they came with.
     */
    private final Map<String, AnchorData> anchors = new HashMap<>();
    /**
     * Running timers and polls by key ("status", "timer", "blur"). putDisposable disposes any
     * older entry with the same key before storing the new one.
     */
    private final Map<String, Disposable> disposables = new HashMap<>();
    public final MutableLiveData<List<String>> userListLiveData = new MutableLiveData<>();

    // ---- the app's side ----
    public abstract void showAdCard(String source);
    public abstract void showCardCharge(String source);
    public abstract void showCoinCharge(String source);
    public abstract void showWillingVip(String source);
    public abstract void showWillingDiamond(String source);
    public abstract void showVipCharge(String source);
    public abstract void showDiamondRenewDialog(String source);
    public abstract void showFirstCharge(String source);
    public abstract void showNewUserGift(String source);
    public abstract void showTopUpCard(String code);
    public abstract void showFreeCard();
    public abstract void showFreeCredentialCard();
    public abstract void recordMissedAudioCall();
    public abstract void recordRefuseAudioCall();
    public abstract void recordAudioCall(CallInfo info);
    public abstract void onCallCancelled();
    public abstract void jumpCallActivity();
    public abstract void payTask(String code);
    public abstract void postCallTask(String callId);
    public abstract void beginCallTask();
    public abstract void deliverClickChatTask();
    public abstract void runPendingTask();
    public abstract void reportTask();
    public abstract boolean isPayShowing();

    /** The VIP limit is offered as the VIP store. */
    public void showVipLimit(String source) {
        showVipCharge(source);
    }

    /**
     * Opens over the current screen the store dialog of a server code (ErrorCodeDispatcher's codes)
     * for a call that has no screen yet; false for a code that asks for none.
     */
    public boolean showStoreDialog(String code, String source) {
        // An array so that the anonymous handler can change it. It starts true, and only onIdleM
        // or onIdleG set it to false.
        boolean[] shown = {true};
        // Each dialog callback maps to this class's abstract show method with the same source. The
        // two ad-view callbacks open the free cards, which take no source, and an insufficient
        // balance hands its code to showTopUpCard.
        ErrorCodeDispatcher.handle(code, new ErrorCodeHandler() {
            @Override public void onIdleM() { shown[0] = false; }
            @Override public void onIdleG() { shown[0] = false; }
            @Override public void showVipChargeDialog() { showVipLimit(source); }
            @Override public void showNewUser() { showNewUserGift(source); }
            @Override public void showCoinChargeDialog() { showCoinCharge(source); }
            @Override public void showInsufficientBalance(String code) { showTopUpCard(code); }
            @Override public void showCardCharge() { CallManager.this.showCardCharge(source); }
            @Override public void showFirstChargeVip() { showFirstCharge(source); }
            @Override public void showWillingDiamond() { CallManager.this.showWillingDiamond(source); }
            @Override public void showWillingVip() { CallManager.this.showWillingVip(source); }
            @Override public void viewAdVipDialog() { showFreeCredentialCard(); }
            @Override public void viewAdCoinDialog() { showFreeCard(); }
            @Override public void showAdCard() { CallManager.this.showAdCard(source); }
        });
        return shown[0];
    }

    // ---- state ----
    public int getCallState() {
        return callState;
    }

    public CallUiCallback getCallListener() {
        return callListener;
    }

    public void setCallListener(CallUiCallback listener) {
        callListener = listener;
        // A screen that has not loaded the host yet gets the current call's host at once, since
        // onCallOpened may have run before the screen attached.
        if (listener != null && callInfo != null && callInfo.anchor != null && !listener.isLoadUserInfo()) {
            listener.updateUserInfo(new AnchorData(callInfo.anchor));
        }
    }

    public CallUiCallback getCallView() {
        return callListener;
    }

    public CallUiCallback getCallback() {
        return callListener;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    /**
     * isCalling covers both a ringing call and one in progress; isCallActive covers only a call in
     * progress.
     */
    public boolean isCalling() {
        return callState != STATE_IDLE;
    }

    public boolean isCallActive() {
        return callState == STATE_CALLING;
    }

    /** The user placed this call. */
    public boolean isMakeCall() {
        return makeCall;
    }

    public boolean isCaller() {
        return makeCall;
    }

    public boolean isComeIn() {
        return makeCall;
    }

    /** A host's call is ringing for the user to answer. */
    public boolean isAnswerCall() {
        return !makeCall && callState == STATE_RINGING;
    }

    public int getFrom() {
        return from;
    }

    public String getCallSource() {
        return callSource;
    }

    public boolean isRefused() {
        return refused;
    }

    public boolean isInStoryMode() {
        return false;
    }

    public boolean isInBlacklist(List<String> blacklist) {
        // False when either the list or the remote uid is null.
        return blacklist != null && remoteUid != null && blacklist.contains(remoteUid);
    }

    public void setPreparing(boolean preparing) {
        this.preparing = preparing;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public String getMyUid() {
        // Prefers the channel uid the server assigned to this call. Before a CallInfo arrives, or
        // when it carries no uid, the session's user id is used.
        if (callInfo != null && callInfo.agoraId != null && !callInfo.agoraId.isEmpty()) return callInfo.agoraId;
        return UserSession.getInstance().getUserId();
    }

    public String getCurrentUserId() {
        return getMyUid();
    }

    public String getTargetUid() {
        return getMyUid();
    }

    public String getRemoteUid() {
        return remoteUid;
    }

    public String getRemoteUserId() {
        return remoteUid;
    }

    public String getPeerUid() {
        return remoteUid;
    }

    public String remoteId() {
        return remoteUid;
    }

    public String getAnchorId() {
        return remoteUid;
    }

    public String getCallerUid() {
        // Null when idle. Otherwise the user is the caller of a call it placed and the receiver of
        // a call from a host.
        if (callState == STATE_IDLE) return null;
        return makeCall ? getMyUid() : remoteUid;
    }

    public String getReceiverUid() {
        if (callState == STATE_IDLE) return null;
        return makeCall ? remoteUid : getMyUid();
    }

    public String getRoomId() {
        // The channel name. It is null before the server's call info arrives; channelParams and
        // trackEvent send this value.
        return callInfo == null ? null : callInfo.channel;
    }

    public String getChannelId() {
        return getRoomId();
    }

    public String getChannelName() {
        return getRoomId();
    }

    public AnchorData getAnchorData(String id) {
        return id == null ? null : anchors.get(id);
    }

    public AnchorBean findAnchor(String id) {
        AnchorData data = getAnchorData(id);
        return data == null ? null : data.anchor;
    }

    public Map<String, Disposable> getDisposables() {
        return disposables;
    }

    public Map<String, Disposable> getDisposableMap() {
        return disposables;
    }

    public Map<String, Disposable> delayDisposables() {
        return disposables;
    }

    public Context getContext() {
        return AppContext.context;
    }

    public CallService getRequestService() {
        return CallRepo.INSTANCE.getCallService();
    }

    /** The same service with RequestHelper's sending, for the callers that take a model. */
    public CallModel getApiModel() {
        return new CallModel(getRequestService());
    }

    public CallModel model() {
        return getApiModel();
    }

    public void showToast(String message) {
        Context context = getContext();
        // Shows nothing when the context is null or the message is null or empty.
        if (context != null && message != null && !message.isEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void trackEvent(String event) {
        // Sent as one "call_track" event whose "event" parameter names the step, together with the
        // channel and the host.
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("channel", getRoomId());
        params.put("anchor_id", remoteUid);
        EventReporter.report("call_track", params);
    }

    public void firebaseMessageSuccess(String message, boolean success) {
        Log.i("[ CallManager ]", "message: " + message + " success: " + success);
    }

    // ---- placing and receiving a call ----

    /** The user calls the host remoteId. */
    public void startCall(String remoteId, String source) {
        // An empty or null id is ignored, with no change of state.
        if (remoteId == null || remoteId.isEmpty()) return;
        // Only one call at a time: a call that is ringing or in progress makes this a no-op.
        if (isCalling()) {
            Log.i("[ CallManager ]", "already in a call");
            return;
        }
        // Clears what a previous call left behind (timers, channel, listener) before the new
        // call's fields are set.
        reset();
        makeCall = true;
        from = FROM_USER;
        remoteUid = remoteId;
        callSource = source;
        // RINGING is set before the request goes out, so a second startCall or a push that arrives
        // during the request is refused.
        callState = STATE_RINGING;
        preparing = true;
        // A successful reply with data opens the call, and an unsuccessful one goes to
        // onCreateRefused. A transport failure goes to onCallError, which, with the state still
        // RINGING, ends the call without settlement.
        subscribe(getRequestService().createCall(new RequestParams().put("anchor_id", remoteId).put("source", source).build()),
                new ResponseObserver<CallInfo>() {
                    @Override
                    public void onSuccess(BaseResponse<CallInfo> response) {
                        if (response != null && response.isSuccess() && response.data != null) {
                            onCallOpened(response.data);
                        } else {
                            onCreateRefused(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onCallError("创建通话失败 " + e, false);
                    }
                });
    }

    private void onCreateRefused(BaseResponse<CallInfo> response) {
        // A null response passes an empty code and never shows a toast. Otherwise, a code that
        // opens no store dialog shows the server's message instead.
        String code = response == null ? "" : response.errorCode;
        String source = callSource;
        // reset runs first, so any store dialog opens with the engine already idle and no call
        // screen.
        reset();
        if (!showStoreDialog(code, source) && response != null) showToast(response.errorMsg);
    }

    /** A host's call announced by push: the ringing call from remoteId is fetched from the server. */
    public void handleFcmPush(String remoteId) {
        // Ignored while a call rings or runs, so a push never replaces the current call.
        if (remoteId == null || remoteId.isEmpty() || isCalling()) return;
        reset();
        makeCall = false;
        from = FROM_HOST;
        remoteUid = remoteId;
        callSource = "fcm_push";
        callState = STATE_RINGING;
        subscribe(getRequestService().pendingCall(new RequestParams().put("anchor_id", remoteId).build()),
                new ResponseObserver<CallInfo>() {
                    @Override
                    public void onSuccess(BaseResponse<CallInfo> response) {
                        if (response != null && response.isSuccess() && response.data != null) {
                            onCallOpened(response.data);
                        } else {
                            // Any failure returns quietly to idle. The screen has not been opened
                            // yet, so there is no listener to tell.
                            reset();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        reset();
                    }
                });
    }

    private void onCallOpened(CallInfo info) {
        // Shared by both directions once the server's CallInfo has arrived.
        callInfo = info;
        // a pre-recorded video from the server plays in place of the live channel
        info.needJoinChannel = info.videoUrl == null || info.videoUrl.isEmpty();
        // The host is stored under the uid the call was started with, for getAnchorData and
        // findAnchor.
        if (info.anchor != null) anchors.put(remoteUid, new AnchorData(info.anchor));
        // The screen is opened before polling starts. It attaches later through setCallListener
        // and reads the state held here.
        jumpCallActivity();
        postCallTask(info.callId);
        // Polls the status once a second on the main thread, starting after one second. pollStatus
        // stops the poll itself once the state leaves RINGING.
        Disposable poll = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> pollStatus());
        putDisposable("status", poll);
    }

    private void pollStatus() {
        // Disposes its own interval once the call is no longer ringing or has no info, for example
        // after onAnswered.
        if (callState != STATE_RINGING || callInfo == null) {
            dispose("status");
            return;
        }
        subscribe(getRequestService().callStatus(channelParams()), new ResponseObserver<CallInfo>() {
            @Override
            public void onSuccess(BaseResponse<CallInfo> response) {
                // A reply that arrives after the state has changed is dropped, so a late
                // "answered" cannot restart a finished call.
                if (response == null || response.data == null || callState != STATE_RINGING) return;
                onRingingStatus(response.data.status);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Any other status string changes nothing, and the ringing goes on until the next tick.
     */
    private void onRingingStatus(String status) {
        if ("answered".equals(status)) {
            onAnswered();
        } else if ("refused".equals(status)) {
            // Set before endCall so that the screen can read isRefused in callFinish.
            refused = true;
            recordRefuseAudioCall();
            endCall(false);
        } else if ("missed".equals(status)) {
            recordMissedAudioCall();
            endCall(false);
        } else if ("cancelled".equals(status) || "ended".equals(status)) {
            // Both "cancelled" and "ended" are treated as the other side withdrawing the call.
            onCallCancelled();
            endCall(false);
        }
    }

    /** The call is answered (by the host, or by the user through agreeCall): the screen goes in call. */
    public void onAnswered() {
        // Only a ringing call can be answered. A second answer, from polling and from agreeCall
        // together, is ignored.
        if (callState != STATE_RINGING) return;
        // The status poll stops here, so no status requests keep running during the call.
        dispose("status");
        callState = STATE_CALLING;
        beginCallTask();
        if (callListener != null) {
            callListener.aboutCallBtn(true);
            callListener.startCall();
        }
    }

    /** The answer to agreeCall: a store code opens its dialog on the call screen and the call rings on. */
    public void onAgreeResult(BaseResponse<CallInfo> response) {
        CallUiCallback listener = callListener;
        // There are three outcomes. Success answers the call. An error code that the presenter
        // turns into a dialog keeps the call ringing and re-enables the button. Anything else, a
        // null response included, cancels and ends the call.
        if (response != null && response.isSuccess()) {
            onAnswered();
        } else if (response != null && listener != null && CallPresenter.parseErrorCode(response.errorCode, listener)) {
            listener.aboutCallBtn(true);
        } else {
            onCallCancelled();
            endCall(false);
        }
    }

    /** The answer to refuseCall. */
    public void onRefuseResult(BaseResponse<CallInfo> response) {
        // The response is not read: success and failure of refuseCall end the call the same way.
        refused = true;
        recordRefuseAudioCall();
        endCall(false);
    }

    /**
     * Marks and records a refusal without ending the call or changing its state.
     */
    public void recordRefusedCall() {
        refused = true;
        recordRefuseAudioCall();
    }

    public void prepareJoinChannel() {
        // No channel is joined when onCallOpened found a video address. When fakeVideo is null,
        // the video plays as video, not voice.
        if (callInfo != null && !callInfo.needJoinChannel) {
            if (callListener != null) callListener.playFakeVideo(callInfo.videoUrl, callInfo.fakeVideo != null && callInfo.fakeVideo.isVoice());
            // after blurred_second seconds of it the recording is blurred and the VIP offer opens
            if (callInfo.fakeVideo != null && callInfo.fakeVideo.getBlurred_second() > 0) {
                // Kept under "blur" so that hangUp or reset disposes it if the call ends first.
                putDisposable("blur", Observable.timer(callInfo.fakeVideo.getBlurred_second(), TimeUnit.SECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(t -> { if (callListener != null) callListener.blurredFakeVideo(); }));
            }
            return;
        }
        RtcManager rtc = RtcManager.getInstance();
        // This manager receives the engine's peer and error events from now until reset sets them
        // to null.
        rtc.getRtcListener().setEvents(this);
        // Joins with the server's channel uid when one was given, otherwise with the user id (see
        // getMyUid).
        rtc.join(getMyUid());
    }

    /** The billing began on the server (call/start): the time is counted and the server asked again every few seconds. */
    public void onCallStarted(CallInfo billing) {
        // Ignored unless a call with info is in progress, so a start reply that arrives after a
        // hang-up changes nothing.
        if (callState != STATE_CALLING || callInfo == null) return;
        applyBilling(billing);
        dispose("timer");
        // Counts one second per tick on the main thread, starting after one second. callDuration
        // carries on from its current value, so a repeated start does not zero it.
        Disposable timer = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> onSecond());
        putDisposable("timer", timer);
    }

    private void onSecond() {
        // Stops itself once the call is no longer in progress.
        if (callState != STATE_CALLING || callInfo == null) {
            dispose("timer");
            return;
        }
        // This is the local count shown to the user. The billed seconds in duration come only from
        // the server, through applyBilling.
        callInfo.callDuration++;
        if (callListener != null) {
            callListener.updateCallDuration(callInfo.callDuration, callInfo.freeCall, callInfo.freeLeftSecond);
        }
        // With HEARTBEAT_SECONDS at 5, this fires at 5, 10, 15 and so on. A failed heartbeat is
        // skipped, and the next one five seconds later carries on.
        if (callInfo.callDuration % HEARTBEAT_SECONDS == 0) {
            subscribe(getRequestService().heartbeat(channelParams()), new ResponseObserver<CallInfo>() {
                @Override
                public void onSuccess(BaseResponse<CallInfo> response) {
                    // Only successful replies update the billing, and applyBilling also ignores
                    // null data.
                    if (response != null && response.isSuccess()) applyBilling(response.data);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });
        }
    }

    private void applyBilling(CallInfo billing) {
        // Ignored once the call has ended, so a late heartbeat cannot reopen the store or hang up
        // a second time.
        if (billing == null || callInfo == null || callState != STATE_CALLING) return;
        callInfo.duration = billing.duration;
        callInfo.freeCall = billing.freeCall;
        callInfo.freeLeftSecond = billing.freeLeftSecond;
        callInfo.balance = billing.balance;
        callInfo.consumed = billing.consumed;
        callInfo.lowBalance = billing.lowBalance;
        if ("ended".equals(billing.status)) {
            // the balance ran out: the call ends and the store is offered
            showCoinCharge("video_deduction");
            hangUp("余额不足挂断", true);
        } else if (billing.lowBalance && !lowBalanceShown) {
            lowBalanceShown = true;
            if (callListener != null) callListener.showCoinCharge();
        }
    }

    // ---- RTC events ----
    @Override
    public void onPeerJoined(int uid) {
        // The remote video is set up only while a call is in progress.
        if (callListener != null && callState == STATE_CALLING) callListener.setupRemoteView(uid);
    }

    @Override
    public void onPeerLeft(int uid) {
        if (callState == STATE_CALLING) {
            // Posted to the main thread, where the other state changes run, and hung up with
            // settlement.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> hangUp("对方离开频道", true));
        }
    }

    @Override
    public void onNetworkBad(int uid) {
        CallUiCallback listener = callListener;
        // the engine names the user 0
        if (listener != null && callState == STATE_CALLING) listener.networkBad(uid == 0 ? Integer.parseInt(getMyUid()) : uid);
    }

    @Override
    public void onRtcError(int code) {
        // Posted to the main thread. Whether settlement is asked for is decided when the task
        // runs: only if a call is in progress at that moment.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> onCallError("RTC error " + code, callState == STATE_CALLING));
    }

    // ---- ending ----

    /**
     * Ends the call: one in progress is hung up and settled (processCall opens the settlement), a
     * ringing call the user made is cancelled, a ringing call of a host is refused.
     */
    public void hangUp(String reason, boolean processCall) {
        Log.i("[ CallManager ]", "hangUp: " + reason);
        // There is nothing to end when idle.
        if (callState == STATE_IDLE) return;
        CallInfo info = callInfo;
        // Without a channel there is nothing to tell the server, so the call simply ends without
        // settlement.
        if (info == null || info.channel == null) {
            endCall(false);
            return;
        }
        if (callState == STATE_CALLING) {
            // A second hang-up while the first request is pending is ignored.
            if (hangingUp) return;
            hangingUp = true;
            // Leaves the channel and stops every timer before the request, so the time stops
            // counting while the server settles.
            RtcManager.getInstance().leave();
            disposeAll();
            subscribe(getRequestService().hangUp(new RequestParams().put("channel_name", info.channel).put("reason", reason).build()),
                    new ResponseObserver<DeductionData>() {
                        @Override
                        public void onSuccess(BaseResponse<DeductionData> response) {
                            // When present, the server's consumed amount replaces the last
                            // heartbeat's figure. On failure, the call is recorded with the last
                            // known figures.
                            if (response != null && response.data != null) info.consumed = response.data.consumed;
                            recordAudioCall(info);
                            // endCall still sees STATE_CALLING here, so the screen is told the
                            // call was real.
                            endCall(processCall);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            recordAudioCall(info);
                            endCall(processCall);
                        }
                    });
        } else if (makeCall) {
            mRefusedTag = false;
            // Both cancel and refuse end the call whatever the server answers, so a failed request
            // never leaves the call ringing.
            subscribe(getRequestService().cancelCall(channelParams()), new ResponseObserver<CallInfo>() {
                @Override
                public void onSuccess(BaseResponse<CallInfo> response) {
                    onCallCancelled();
                    endCall(false);
                }

                @Override
                public void onFailure(Throwable e) {
                    onCallCancelled();
                    endCall(false);
                }
            });
        } else {
            subscribe(getRequestService().refuseCall(channelParams()), new ResponseObserver<CallInfo>() {
                @Override
                public void onSuccess(BaseResponse<CallInfo> response) {
                    onRefuseResult(response);
                }

                @Override
                public void onFailure(Throwable e) {
                    onRefuseResult(null);
                }
            });
        }
    }

    /** The user hangs up the call in progress; the settlement follows. */
    public void hangUp() {
        hangUp("user hung up", true);
    }

    public void onCallError(String message, boolean processCall) {
        Log.e("[ CallManager ]", "onCallError: " + message);
        firebaseMessageSuccess(message, false);
        // A call in progress is hung up so that the server settles it; a ringing call just ends,
        // without settlement.
        if (callState == STATE_CALLING) {
            hangUp(message, processCall);
        } else {
            endCall(false);
        }
    }

    public void showError(String message, boolean processCall) {
        onCallError(message, processCall);
    }

    public void endCall(String reason, boolean processCall) {
        Log.i("[ CallManager ]", "endCall: " + reason);
        endCall(processCall);
    }

    /** The call is over: the screen closes (processCall opens the settlement first) and the engine is idle. */
    public void endCall(boolean processCall) {
        // Read before reset. It is true only when the call was in progress and false for a call
        // that ended while ringing.
        boolean real = callState == STATE_CALLING;
        CallUiCallback listener = callListener;
        // The screen is told first, while isRefused and getCallInfo still hold this call's values.
        if (listener != null) listener.callFinish(processCall, real);
        reset();
    }

    private void reset() {
        // Timers go first, so no tick runs against the cleared state. remoteUid, callSource, from,
        // makeCall and anchors are not cleared, so their getters still return the last call's
        // values after it ends.
        disposeAll();
        RtcManager.getInstance().leave();
        RtcManager.getInstance().getRtcListener().setEvents(null);
        callState = STATE_IDLE;
        callInfo = null;
        callListener = null;
        refused = false;
        lowBalanceShown = false;
        preparing = false;
        hangingUp = false;
        mRefusedTag = false;
    }

    // ---- plumbing ----
    private okhttp3.RequestBody channelParams() {
        // Most requests identify the call only by its channel name.
        return new RequestParams().put("channel_name", getRoomId()).build();
    }

    private <T> void subscribe(Observable<BaseResponse<T>> request, ResponseObserver<T> observer) {
        android.support.v4.media.d_2.f(request).subscribe(observer);
    }

    /**
     * Replacing a key disposes the old subscription first, so no key ever has two running.
     */
    private void putDisposable(String key, Disposable d) {
        dispose(key);
        disposables.put(key, d);
    }

    /**
     * Unknown keys are ignored.
     */
    private void dispose(String key) {
        Disposable d = disposables.remove(key);
        if (d != null) d.dispose();
    }

    private void disposeAll() {
        // Disposes every entry and then empties the map. Used on a hang-up in progress and on
        // reset.
        for (Disposable d : disposables.values()) d.dispose();
        disposables.clear();
    }
}
