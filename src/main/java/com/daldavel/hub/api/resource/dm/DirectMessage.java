/*
 * Plain data holder for one direct message. It holds sender and recipient uids, a message id, the
 * text, image URLs, a MessageViaInfo, and an optional Attachment, GameItemDM or GameInviteDM
 * payload. Values pass through unchecked getters and setters, and the date stays a String that is
 * never parsed. Only the constructor sets defaults, so a reader must null-check any payload it did
 * not set itself.
 */
package com.daldavel.hub.api.resource.dm;

public class DirectMessage {
	private MessageViaInfo messageViaInfo;
	private GameItemDM hubgameitem;
	private GameInviteDM hubgameinvite;
	private Attachment attachment;
	private String senderuid;
	private String recipientuid;
	private String viaid;
	private String from;
	private String writeDate;
	private String msgId;
	private String msgContext;
	private String attachedImageURL;
	private String attachedImageThumbURL;
	private boolean sendMessage;
	private String opponentUserUid;
	private boolean isNew;
	
	/**
	 * The via info is non-null from the start, while the item, invite and attachment payloads stay
	 * null until a setter fills them. A null check on these three tells which kind of payload a
	 * message carries.
	 */
	public DirectMessage() {
		messageViaInfo = new MessageViaInfo();
		hubgameitem = null;
		hubgameinvite = null;
		attachment = null;
	}
	
	public String getAttachedImageThumbURL() {
		return attachedImageThumbURL;
	}
	public String getAttachedImageURL() {
		return attachedImageURL;
	}
	public Attachment getAttachment() {
		return attachment;
	}
	public String getFrom() {
		return from;
	}
	public GameInviteDM getHubgameinvite() {
		return hubgameinvite;
	}
	public GameItemDM getHubgameitem() {
		return hubgameitem;
	}
	public MessageViaInfo getMessageViaInfo() {
		return messageViaInfo;
	}
	public String getMsgContext() {
		return msgContext;
	}
	public String getMsgId() {
		return msgId;
	}
	public String getOpponentUserUid() {
		return opponentUserUid;
	}
	public String getRecipientuid() {
		return recipientuid;
	}
	public String getSenderuid() {
		return senderuid;
	}
	
	public String getViaid() {
		return viaid;
	}
	
	public String getWriteDate() {
		return writeDate;
	}
	
	public boolean isNew() {
		return isNew;
	}
	
	public boolean isSendMessage() {
		return sendMessage;
	}
	public void setAttachedImageThumbURL(String attachedImageThumbURL) {
		this.attachedImageThumbURL = attachedImageThumbURL;
	}
	public void setAttachedImageURL(String attachedImageURL) {
		this.attachedImageURL = attachedImageURL;
	}
	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public void setHubgameinvite(GameInviteDM hubgameinvite) {
		this.hubgameinvite = hubgameinvite;
	}
	public void setHubgameitem(GameItemDM hubgameitem) {
		this.hubgameitem = hubgameitem;
	}
	/**
	 * Passing null here undoes the constructor's non-null via info, and later getMessageViaInfo
	 * callers would get null.
	 */
	public void setMessageViaInfo(MessageViaInfo messageViaInfo) {
		this.messageViaInfo = messageViaInfo;
	}
	public void setMsgContext(String msgContext) {
		this.msgContext = msgContext;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	/**
	 * Boolean accessor pair is isNew() and setNew(), not getIsNew or setIsNew.
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	public void setOpponentUserUid(String opponentUserUid) {
		this.opponentUserUid = opponentUserUid;
	}
	public void setRecipientuid(String recipientuid) {
		this.recipientuid = recipientuid;
	}
	public void setSendMessage(boolean sendMessage) {
		this.sendMessage = sendMessage;
	}
	public void setSenderuid(String senderuid) {
		this.senderuid = senderuid;
	}
	public void setViaid(String viaid) {
		this.viaid = viaid;
	}
	public void setWriteDate(String writeDate) {
		this.writeDate = writeDate;
	}
}
