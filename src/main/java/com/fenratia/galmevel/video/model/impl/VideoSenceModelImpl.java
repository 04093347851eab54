/*
 * Holds the current video-conference view state in one process-wide instance: the scene mode,
 * several term ids, the gallery member order, and SrcidMemeber pairs of term id and srcid for the
 * large, small, watched-small, speaker and browse views. Callers get the instance through
 * getInstance and then read or write through the IVideoSenceModel getters and setters, which only
 * store values. Each pair setter creates its holder on first use and updates it in place after
 * that. clearModelData resets scene data for reuse, while clear also drops the instance so the
 * next getInstance builds a fresh one.
 */
package com.fenratia.galmevel.video.model.impl;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * 视频会议场景模型
 */
public class VideoSenceModelImpl implements IVideoSenceModel {
	/**
	 * Created lazily by getInstance and set back to null by clear.
	 */
	private static VideoSenceModelImpl instance = null;
	SRLog log = new SRLog(VideoSenceModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
	// 会议场景
	private int senceMode = 0;
	//大图模式的termid
	private int largeModeTermId = 0;
	//小图模式的termid
	private int smallModeTermId = 0;
	//观看多流时，多流的termid
	private int duoTermId = 0;
	//观看多流时，看的小窗的Termid
	private int watchSmallId = 0;
	//自己作为发送多流时，发送多流的termid
	private int currentTermId = 0;
	//大图模式时，对应主持人锁屏状态
	private boolean isScreenStatus = false;
	//设置大图模式对应的termid
	private int speakCanceId = 0;
	//当前发言的termid的ID
	private int currentSpeakId = 0;
	//观看小屏时，当前的小屏的srcid
	private int browseTermId = 0;
	//普通画廊模式获取到的成员排列的小图位置
	private List<MemberInfo> memberInfoList;

	//大图模式对应srcid
	private SrcidMemeber larageMemeber;
	//小图模式对应srcid
	private SrcidMemeber smallMember;
	//观察者模式，自己观察的某个人的小屏srcid
	private SrcidMemeber watchSmallMember;
	//观察者模式，主持人观看的大图
	private SrcidMemeber speakMember;
	//浏览小窗srcid
	private SrcidMemeber browseMember;

	private VideoSenceModelImpl() {

	}

	/**
	 * 获取实例化单例
	 */
	public synchronized static VideoSenceModelImpl getInstance() {
		// The method is synchronized on the class, so concurrent first calls through getInstance
		// share a single instance.
		if (instance == null) {
			instance = new VideoSenceModelImpl();
		}
		return instance;
	}
	@Override
	public int getVideoSenceMode() {
		return senceMode;
	}
	@Override
	public void setVideoSenceMode(int videoSenceMode) {
		this.senceMode = videoSenceMode;
	}
	@Override
	public SrcidMemeber getLargeTermId() {
		return larageMemeber;
	}
	@Override
	public void setLarageTermId(int largeTermId,int srcId) {
		// The first call creates the holder. Later calls update that same object, so a
		// SrcidMemeber returned earlier by getLargeTermId is the one that changes.
		if(larageMemeber == null){
			larageMemeber = new SrcidMemeber(largeTermId,srcId);
		}else{
			larageMemeber.setSrcidMemeber(largeTermId,srcId);
		}
	}

	@Override
	public SrcidMemeber getLargeSpeakId() {
		return speakMember;
	}

	@Override
	public void setLargeSpeakId(int termId,int srcId) {
		// The term id is also kept in speakCanceId, beside the speakMember pair.
		speakCanceId = termId;
		if (speakMember == null) {
			speakMember = new SrcidMemeber(termId,srcId);
		} else {
			speakMember.setSrcidMemeber(termId,srcId);
		}
	}
	@Override
	public SrcidMemeber getSmallTermId() {
		return smallMember;
	}
	@Override
	public void setSmallTermId(int largeTermId,int srcId) {
		if(smallMember == null){
			smallMember = new SrcidMemeber(largeTermId,srcId);
		}else{
			smallMember.setSrcidMemeber(largeTermId,srcId);
		}
	}
	@Override
	public List<MemberInfo> getGalleryTermIdSortList() {
		return memberInfoList;
	}
	@Override
	public void setGalleryTermIdSortList(List<MemberInfo> termIdSortList) {
		// Stores the caller's list itself. clearModelData then empties that same list, and
		// updateGalleryTermIdSortList edits its entries in place.
		this.memberInfoList = termIdSortList;
	}
	@Override
	public int getWatchShareTermId() {
		return duoTermId;
	}
	@Override
	public void setWatchShareTermId(int watchShareTermId) {
		duoTermId = watchShareTermId;
	}
	@Override
	public SrcidMemeber getWatchSmallTermId() {
		return watchSmallMember;
	}

	@Override
	public void setWatchSmallTermId(int termId,int srcId) {
		watchSmallId = termId;
		if(watchSmallMember == null){
			watchSmallMember = new SrcidMemeber(termId,srcId);
		}else {
			watchSmallMember.setSrcidMemeber(termId,srcId);
		}
	}
	@Override
	public int getOwnShareTermId() {
		return currentTermId;
	}
	@Override
	public void setOwnShareTermId(int ownShareTermId) {
		this.currentTermId = ownShareTermId;
	}
	@Override
	public boolean getScreenStatus() {
		return isScreenStatus;
	}
	@Override
	public void setScreenStatus(boolean isScreenStatus) {
		this.isScreenStatus = isScreenStatus;
	}
	@Override
	public SrcidMemeber getBrowseTermId() {
		return browseMember;
	}
	@Override
	public void setBrowseTermId(int termId,int srcId) {
		browseTermId = termId;
		if(browseMember == null){
			browseMember = new SrcidMemeber(termId,srcId);
		}else {
			browseMember.setSrcidMemeber(termId,srcId);
		}
	}

	@Override
	public void updateGalleryTermIdSortList(MemberInfo memberInfo) {
		if(memberInfo == null){
			return;
		}
		// Entries are matched by termid, and only their name and mute flag are copied over; no
		// entry is added when none matches. For example, with entries for termids 5 and 9, an
		// update with termid 9 renames entry 9 and sets its mute flag, while one with termid 7
		// changes nothing.
		if(memberInfoList !=null && memberInfoList.size() >0){
			int size = memberInfoList.size();
			for(int i=0;i<size;i++){
				MemberInfo member = memberInfoList.get(i);
				if(member != null && member.getTermid() == memberInfo.getTermid()){
					member.setTername(memberInfo.getTername());
					member.setIsmuted(memberInfo.isIsmuted());
				}
			}
		}
	}
	@Override
	public void clear() {
		// Runs clearModelData first so the current list is emptied in place, then drops the list
		// and the singleton so the next getInstance returns a new object.
		clearModelData();
		memberInfoList = null;
		instance = null;
	}
	@Override
	public void clearModelData() {
		// Zeroes the scene mode and the int ids and empties the list, but keeps the instance. The
		// SrcidMemeber holders, screen status, own share term id and browse id keep their values.
		senceMode = 0;
		smallModeTermId = 0;
		largeModeTermId = 0;
		speakCanceId = 0;
		currentSpeakId = 0;
		duoTermId = 0;
		watchSmallId = 0;
		if(memberInfoList !=null){
			memberInfoList.clear();
		}
	}
}
