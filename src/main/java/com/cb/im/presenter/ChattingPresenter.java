/*
 * Backs one chat screen, with one peer open at a time. start adds two listeners to MessageObserver
 * and onDetach removes them, so the two calls must bracket the screen's life. setPeer must come
 * before paging, sending or status refreshes, because channel(), the history queries and unread
 * clearing all read peer. Message-store results are posted to the main looper before they reach
 * the view, and each view call checks first that a view is attached. Server requests go through
 * the model's subscribeWithCallback with the lifecycle, and ad decisions are published on four
 * LiveData fields rather than through the view.
 */
package com.cb.im.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.MessageListener;
import com.cb.rtm.im.MessageObserver;
import com.cb.rtm.im.MessageUtils;
import com.cb.rtm.im.SendMessageCallback;
import com.cb.rtm.im.entity.custom.AnchorContactMessage;
import com.cb.rtm.im.entity.custom.AudioMessage;
import com.cb.rtm.im.entity.custom.BlurImageMessage;
import com.cb.rtm.im.entity.custom.BlurTextMessage;
import com.cb.rtm.im.entity.custom.BlurVideoMessage;
import com.cb.rtm.im.entity.custom.GiftSendMessage;
import com.cb.rtm.im.entity.custom.ImageMessage;
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage;
import com.cb.rtm.im.entity.custom.ProgramMessage;
import com.cb.router.provider.GiftServiceProvider;
import com.cb.router.service.gift.ISendGiftCallback;
import com.net.httpworker.entity.GiftsBean;
import com.net.httpworker.entity.ProgramList;
import com.cb.rtm.im.entity.custom.StoryCardMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.entity.custom.VideoMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.cb.rtm.im.service.UserService;
import com.google.gson.JsonObject;
import com.library.common.http.BaseResponse;
import com.library.common.structure.BaseUIPresenter;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.BlurMsgEntity;
import com.net.httpworker.model.UserModel;

import java.util.List;

import api.ChatApi;
import api.UserApi;
import app.chat.view.BlurMessageView;
import app.im.Conversation;
import app.im.Message2;
import app.im.OutgoingMessage;
import app.rx.ResponseObserver;
import io.reactivex.Observable;
import network.ServiceManager;
import request.RequestParams;

/**
 * The chat screen's presenter: one peer's stored history (20 a page), new messages of that peer
 * while the screen is open (its unread count cleared), sends through the messaging core, the chat
 * lock, paid cards unlocked through the server, and whether an ad follows a close.
 */
public class ChattingPresenter extends BaseUIPresenter<BlurMessageView> {
    /**
     * Page size for every history query, passed to queryMessageList as a long.
     */
    private static final long PAGE = 20;
    /**
     * Message-store callbacks are posted through this handler so that view calls run on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UserModel model = new UserModel();
    /**
     * One LiveData per ad place; getAdShow picks which one receives an answer by its type.
     */
    private final MutableLiveData<Boolean> showAd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> intimacyShowAd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> payDialogShowAd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> translateShowAd = new MutableLiveData<>();
    /**
     * Null until setPeer runs; while it is null, messageListener lets every message pass by.
     */
    private String peer;

    /**
     * Only messages from the open peer pass. Each one clears the unread count, so messages already
     * on screen are not counted as unread.
     */
    private final MessageListener messageListener = message -> {
        if (peer != null && (peer.equals(message.senderId))) {
            main.post(() -> {
                clearUnread();
                if (getView() != null) getView().onReceiveMessage(message);
            });
        }
    };

    /**
     * A send result on this chat's channel re-reads the stored statuses; results for other chats
     * are ignored.
     */
    private final SendMessageCallback sendListener = (channelId, status, code) -> {
        if (channelId != null && channelId.equals(channel())) refreshStatuses();
    };

    @Override
    public void start() {
        // The listeners are added to shared lists and stay there, reaching this presenter, until
        // onDetach removes them.
        MessageObserver.INSTANCE.getMessageListeners().add(messageListener);
        MessageObserver.INSTANCE.getSendResultListener().add(sendListener);
    }

    @Override
    public void onDetach() {
        MessageObserver.INSTANCE.getMessageListeners().remove(messageListener);
        MessageObserver.INSTANCE.getSendResultListener().remove(sendListener);
        model.getDisposables().clear();
    }

    public String getPeer() {
        return peer;
    }

    private String me() {
        return IMCore.getService(UserService.class).getLoginUserId();
    }

    /**
     * Key of the channel between the logged-in user and peer, as MessageUtils pairs them;
     * sendListener compares send results against it.
     */
    private String channel() {
        return MessageUtils.INSTANCE.channelPairKey(me(), peer);
    }

    private MessageService messages() {
        return IMCore.getService(MessageService.class);
    }

    private ChatApi chatApi() {
        return ServiceManager.Companion.service(ChatApi.class);
    }

    /** Opens the chat with peerId: its header, its newest page of history, its unread cleared. */
    public void setPeer(String peerId) {
        peer = peerId;
        // A null peer is stored so that messageListener goes idle, but nothing is loaded.
        if (peerId == null) return;
        // Only a numeric id gets a profile. A non-numeric id skips the header but still loads
        // history and clears unread.
        try {
            model.getUserProfile(Integer.parseInt(peerId), data -> {
                if (getView() != null) getView().onRemoteUserInfo((AnchorData) data);
            });
        } catch (NumberFormatException ignored) {
        }
        // true marks the newest page, as in resendMessage; false marks the older pages that
        // loadMoreIMMessageList delivers.
        messages().queryMessageList(PAGE, me(), peerId, list -> main.post(() -> {
            if (getView() != null) getView().onMessageList(true, list);
        }));
        clearUnread();
    }

    /**
     * Writes back only when the count is non-zero, so a chat that is already read is not updated
     * again on each message.
     */
    private void clearUnread() {
        ConversationService conversations = IMCore.getService(ConversationService.class);
        Conversation conversation = conversations.getConversation(me(), peer);
        if (conversation != null && conversation.unread != 0) {
            conversation.unread = 0;
            conversations.updateConversation(conversation);
        }
    }

    /** The page of history before the oldest message shown (the newest page when none is shown). */
    public void loadMoreIMMessageList(Message2 oldest) {
        MessageService service = messages();
        // With no anchor message this is the same query setPeer runs, so the newest page arrives
        // again, marked false.
        if (oldest == null) {
            service.queryMessageList(PAGE, me(), peer, list -> main.post(() -> deliverMore(list)));
        } else {
            // Anchored on the oldest shown message, PAGE messages at a time.
            service.queryMessageList(PAGE, oldest, list -> main.post(() -> deliverMore(list)));
        }
    }

    private void deliverMore(List<Message2> list) {
        if (getView() != null) getView().onMessageList(false, list);
    }

    private void send(OutgoingMessage body) {
        // Without an open peer the message is dropped without notice.
        if (peer == null) return;
        messages().sendMessage(peer, body);
        // The message is stored as SENDING by the send: show it.
        messages().queryMessageList(1, me(), peer, list -> main.post(() -> {
            // Only the last entry of the one-item page is shown; an empty or null result shows
            // nothing.
            if (getView() != null && list != null && !list.isEmpty()) getView().onReceiveMessage(list.get(list.size() - 1));
        }));
    }

    /** The shown messages of this chat take their stored status after a send result. */
    private void refreshStatuses() {
        // Re-reads only the newest PAGE messages, so a status change on an older shown message is
        // not picked up here.
        messages().queryMessageList(PAGE, me(), peer, list -> main.post(() -> {
            if (getView() == null || list == null) return;
            // Each of up to 20 stored messages goes to updateMessageStatus, whether or not it is
            // on screen.
            for (Message2 m : list) getView().updateMessageStatus(m);
        }));
    }

    public void sendTextMessage(String text) {
        send(new TextMessage(text));
    }

    public void sendImageMessage(String path) {
        // Image and video are sent with 0 as the second argument, while audio carries its length
        // in seconds. A null path sends nothing.
        if (path != null) send(new ImageMessage(path, 0));
    }

    public void sendVideoMessage(String path) {
        if (path != null) send(new VideoMessage(path, 0));
    }

    public void sendAudioMessage(String path, int seconds) {
        if (path != null) send(new AudioMessage(path, seconds));
    }

    /**
     * Sends count of the gift to the peer through the gift service; once the server has taken it, the
     * gift message goes to the peer and shows in the chat. A gift asked for by a card (messageId
     * set) marks that card sent; a refusal opens its store dialog.
     */
    public void sendGiftMessageToServer(int count, GiftsBean gift) {
        // A null gift, no peer or a non-numeric peer id returns before the gift service is called.
        if (gift == null || peer == null) return;
        int peerId;
        try {
            peerId = Integer.parseInt(peer);
        } catch (NumberFormatException e) {
            return;
        }
        // Captured before the call, so the callback uses the messageId the gift had when it was
        // sent.
        String askedId = gift.messageId;
        // 16 is passed as given, together with the numeric peer and this chat's channel key.
        GiftServiceProvider.INSTANCE.sendGift(peerId, 16, channel(), count, gift, new ISendGiftCallback() {
            @Override
            public void sendSuccess(int peerId, String channel, GiftsBean bean) {
                // The gift message carries the bean the server returned and the count that was
                // asked.
                send(new GiftSendMessage(bean, count));
                if (askedId == null) return;
                Message2 asked = messages().queryMessageByMessageId(askedId);
                // Only an intimacy-upgrade card can be marked. A missing message or any other kind
                // stops here, after the gift message has already been sent.
                if (asked == null || !(asked.outgoing instanceof IntimateUpgradeMessage)) return;
                ((IntimateUpgradeMessage) asked.outgoing).setIs_send(true);
                // Stored before it is shown, so a later reload also shows the card as sent.
                messages().updateMessage(asked);
                if (getView() != null) getView().updateGiftMessage(asked);
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void needCoinCharge() {
                if (getView() != null) getView().showCoinChargeDialog();
            }

            @Override
            public void needVipCharge() {
                if (getView() != null) getView().showVipChargeDialog();
            }

            @Override
            public void needNonPayDialog() {
                if (getView() != null) getView().showNonPayUserDialog();
            }
        });
    }

    /** A bought program goes to the host as a program message, as the call sends it. */
    public void sendProgramMessage(String anchorId, ProgramList program) {
        ProgramMessage message = new ProgramMessage();
        message.setProgramId(program.programId);
        message.setProgramName(program.programName);
        message.setProgramPrice(program.programPrice);
        send(message);
    }

    /** Friendship with a host is made by a gift: the screen opens the gift drawer. */
    public void addFriends() {
        if (getView() != null) getView().onAddFriendSuccess();
    }

    /** A failed message is sent again with its body; the failed copy is removed from the chat. */
    public void resendMessage(Message2 failed) {
        if (failed == null || failed.outgoing == null) return;
        // The failed copy is deleted before the resend, so the reload below shows the body once.
        messages().deleteMessage(failed);
        messages().sendMessage(peer, failed.outgoing);
        // Reloads the newest page marked true, replacing what the view shows.
        messages().queryMessageList(PAGE, me(), peer, list -> main.post(() -> {
            if (getView() != null) getView().onMessageList(true, list);
        }));
    }

    /** Locks the chat (with the server's code and text) or unlocks it. */
    public void vipLimitCheck() {
        // The answer is read as locked, plus code and msg strings when locked. A refusal or a
        // detached view changes nothing.
        model.subscribeWithCallback(chatApi().getChatLimit(new RequestParams().put("anchor_id", peer).build()), getLifecycle(),
                new ResponseObserver<JsonObject>() {
                    @Override
                    public void onSuccess(BaseResponse<JsonObject> response) {
                        if (getView() == null || response == null || !response.isSuccess()) return;
                        JsonObject data = response.data;
                        if (data.get("locked").getAsBoolean()) {
                            getView().onLockClick(data.get("code").getAsString(), data.get("msg").getAsString());
                        } else {
                            getView().onUnlock();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    public void getMyAccountInfo() {
        model.subscribeWithCallback(ServiceManager.Companion.service(UserApi.class).getAccount(new RequestParams().build()),
                getLifecycle(), new ResponseObserver<AccountData>() {
                    @Override
                    public void onSuccess(BaseResponse<AccountData> response) {
                        // Whenever a view is attached it gets a call: the account on success, null
                        // on a refusal or a failure.
                        if (getView() != null) getView().onMyAccountInfo(response != null && response.isSuccess() ? response.data : null);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getView() != null) getView().onMyAccountInfo(null);
                    }
                });
    }

    /** Unlocks a paid card for coins; a refusal (not enough coins, VIP only…) opens its store dialog. */
    public void cardOder(String anchorId, String cardId, Integer price, String code, String type, Message2 message) {
        RequestParams params = new RequestParams().put("anchor_id", anchorId).put("card_id", cardId).put("type", type);
        // A null price leaves the field out of the request.
        if (price != null) params.put("price", price);
        order(chatApi().cardOrder(params.build()), message);
    }

    /** The host's videos, after her video card was opened. */
    public void getUnlockVideos(String code, Message2 message) {
        model.subscribeWithCallback(chatApi().getUnlockVideos(new RequestParams().put("anchor_id", peer).put("code", code).build()),
                getLifecycle(), new ResponseObserver<BlurMsgEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<BlurMsgEntity> response) {
                        if (getView() == null || response == null) return;
                        // A refusal goes through parseErrorCode, the same as a card order.
                        if (response.isSuccess()) getView().onUnlockVideoList(response.data, message);
                        else parseErrorCode(response.errorCode);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * The shared path for card orders. A refusal opens the dialog for its code; on success the
     * card is stored and then revealed according to its kind.
     */
    private void order(Observable<BaseResponse<BlurMsgEntity>> request, Message2 message) {
        model.subscribeWithCallback(request, getLifecycle(), new ResponseObserver<BlurMsgEntity>() {
            @Override
            public void onSuccess(BaseResponse<BlurMsgEntity> response) {
                if (getView() == null || response == null) return;
                if (!response.isSuccess()) {
                    parseErrorCode(response.errorCode);
                    return;
                }
                OutgoingMessage card = message.outgoing;
                // Only a story card has its blur flag cleared here; the other kinds are stored
                // unchanged before the view reveals them.
                if (card instanceof StoryCardMessage) ((StoryCardMessage) card).setBlur(false);
                messages().updateMessage(message);
                if (card instanceof BlurTextMessage) getView().showBlurTextView(message);
                else if (card instanceof BlurImageMessage) getView().showBlurImageView(message);
                else if (card instanceof AnchorContactMessage) getView().showBlurContactInfoView(message);
                else if (card instanceof BlurVideoMessage) getView().showBlurVideoView(message, response.data.getList());
                else getView().updateMessageStatus(message);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /** The store dialog of a refusal code. */
    public void parseErrorCode(String code) {
        BlurMessageView view = getView();
        if (view == null || code == null) return;
        // Each listed code opens its own dialog. Any other code, "9000" for example, opens the
        // insufficient-payment dialog with that code. VideoRecommendPresenter uses the same table.
        switch (code) {
            case "8001": view.showVipChargeDialog(); break;
            case "8002": view.showFirstChargeVip(); break;
            case "8101": view.showCoinChargeDialog(); break;
            case "8301": view.showNewUserGift(); break;
            case "8401": view.showWillingVip(); break;
            case "8402": view.showWillingDiamond(); break;
            default: view.showPayInsufficientDialog(code);
        }
    }

    public MutableLiveData<Boolean> isShowAdLiveData() {
        return showAd;
    }

    public MutableLiveData<Boolean> isIntimacyShowAd() {
        return intimacyShowAd;
    }

    public MutableLiveData<Boolean> isPayDialogShowAd() {
        return payDialogShowAd;
    }

    public MutableLiveData<Boolean> isTranslateShowAd() {
        return translateShowAd;
    }

    public void getAdShow(int type) {
        getAdShow(type, null);
    }

    /** Asks the server whether an ad follows: 0 closing the chat, 1 the intimacy dialog, 2 translation, 3 a store dialog. */
    public void getAdShow(int type, String payMsgId) {
        // Page names by type; only the store-dialog page varies per message. For example, payMsgId
        // "m7" gives payDialog_im_m7.
        String[] pages = {"im_list", "close_intimacy_value", "translation", "payDialog_im_" + payMsgId};
        // Any type other than 0, 1 or 2 publishes on payDialogShowAd. The page index is clamped to
        // 0..3, so type 5 asks for pages[3].
        MutableLiveData<Boolean> target = type == 0 ? showAd : type == 1 ? intimacyShowAd : type == 2 ? translateShowAd : payDialogShowAd;
        model.getAdsView(pages[Math.max(0, Math.min(3, type))], new ResponseObserver<AdsViewData>() {
            @Override
            public void onSuccess(BaseResponse<AdsViewData> response) {
                // An unsuccessful, empty or failed answer publishes false, so the chosen LiveData
                // always receives a value.
                target.setValue(response != null && response.isSuccess() && response.data != null && response.data.isView());
            }

            @Override
            public void onFailure(Throwable e) {
                target.setValue(false);
            }
        });
    }
}
