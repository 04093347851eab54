package com.fenratia.galmevel.video.ui.activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.galmevel.capture.constant.CameraEntry;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.BufData;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.AlbumPhotoListActivity;
import com.fenratia.galmevel.video.widget.dialog.ConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.stream.StreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;

import java.io.Serializable;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.sdk.GalmeVel;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
		MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {
	VideoControlScene mControlVideoScene;
	IVideoSceneMgrPrestener videoSceneMgrPrestener;
	ISharePicPrestener sharePicPrestener;
	IMeetVideoPrestener meetVideoPrestener;
	IMeetControlPrestener meetControlPrestener;

	private StreamInfosPopupWindow streamInfoPopupWindow;// 普通会议的统计信息框
	private TVStreamInfosPopupWindow tvStreamInfosPopupWindow; // 听会 或 TV端的统计信息框
	private ConfirmDialog cameraFailDialog; // 打开摄像头失败提示框
	private FrameLayout footLayout;
	private SRLog log;
	private Handler mHandler;
	Object[] previewObj;

	@Override
	public void termList(List<MemberInfo> datas) {
		try {
			// A null list is logged and still handed to setTermMuteAudioState and the scene
			// manager. A resulting NullPointerException is caught below.
			if (datas == null) {
				writeToFile("SRVideoActivity********参会人列表.....为空！！！！.........");
			} else {
				writeToFile("SRVideoActivity********参会人列表..............size:"
						+ datas.size());
			}
			mHandler.sendEmptyMessage(103);
			setTermMuteAudioState(datas);
			mHandler.sendEmptyMessage(170);
			mHandler.sendEmptyMessage(107);
			videoSceneMgrPrestener.setVideoSence(this, datas);
			// 159 runs 200 ms after the scene is set, after the messages posted above.
			mHandler.sendEmptyMessageDelayed(159, 200);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示参会人 退出、加入会议的信息
	 */
	private void showJoinAndLeave(String msg, boolean isJoin) {
		if (isJoin) {
			showToastMsgToTop(msg);
		}
	}

	private boolean isWillDestory;

	/**
	 * 显示加入会议报错 并退出会议
	 */
	private void showErrorAndLeave(String msg, boolean isJoin) {
		// isWillDestory lets only the first error schedule the exit. Later calls are ignored, so
		// the leave message is never queued twice.
		if (!isWillDestory) {
			if (isJoin) {
				showMsg(msg);
			}
			writeToFile("SRVideoActivity...收到主持人结束会议的回调.....退出会议....");
			mHandler.sendEmptyMessageDelayed(108, 1000);
			isWillDestory = true;
		}
	}

	private void showErrorAndLeave(String msg, int state) {
		if (!isWillDestory) {
			showMsg(msg);
			// Same guard, but the caller chooses which message fires after one second.
			mHandler.sendEmptyMessageDelayed(state, 1000);
			isWillDestory = true;
		}
	}

	@Override
	public void openOrCloseCamera(TermBean local) {
		if (local == null)
			return;
		try {
			int termid = local.getTermId();
			boolean isOpen = local.isStatus();
			log.E("openOrCloseCamera....termId: " + termid + " isOpen: " + isOpen
					+ " meetVideoPrestener.getMeetingState():" + meetVideoPrestener.getMeetingState()
					+ " meetVideoPrestener.isAudioMeet(): " + meetVideoPrestener.isAudioMeet());
			// Only in meeting state 1 and not in an audio meeting. For the local term (id 0 or the
			// current term id), the status is rewritten to open only if the camera has not failed
			// and the meeting camera flag is on. Other terms pass through unchanged.
			if (meetVideoPrestener.getMeetingState() == 1) {
				if (!meetVideoPrestener.isAudioMeet()) { // 音频会议不处理
					if (termid == 0 || termid == meetVideoPrestener.getCurrentTermId()) {
						if (isOpen) {
							log.E("SRVideoActivity...openOrCloseCamera..............isCameraFail:"
									+ CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail() + " isMeetCameraOn:"
									+ meetVideoPrestener.isMeetCameraOn() + "  isOpen:" + isOpen);
							if (!CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail()) { // 打开摄像头
								if (meetVideoPrestener.isMeetCameraOn()) {
									local.setStatus(true);
								} else {
									local.setStatus(false);
								}
							} else {
								local.setStatus(false);
							}
						} else {
							local.setStatus(false);
						}
					}
					videoSceneMgrPrestener.openOrCloseCamera(local);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 打开相册
	 */
	@Override
	public void openImagesBucket() {
		try {
			sharePicPrestener.clearSelectPhoto();
			int rotation = ParamUtil.getOrientation(this);
			log.E("SRVideoActivity......打开相册.........mRotation:" + rotation);
			Intent intent = new Intent(SRVideoActivity.this,
					AlbumPhotoListActivity.class);
			intent.putExtra(Configure.ALBUM, (Serializable) sharePicPrestener
					.getImagesBucketList());
			startActivityForResult(intent, Configure.REQUESTCODE_ALBUM);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示统计信息
	 */
	private void showStreamInfos() {
		try {
			// An open window is reused rather than opened twice. Box platforms use the TV window
			// anchored to the footer, pads anchor to the decor view and also post 100.
			if (PlatFormTypeUtil.isBox()) {
				if (tvStreamInfosPopupWindow != null
						&& tvStreamInfosPopupWindow.isShowing()) {
					return;
				}
				tvStreamInfosPopupWindow = new TVStreamInfosPopupWindow(
						SRVideoActivity.this);
				tvStreamInfosPopupWindow.setTerminalInfo(
						meetVideoPrestener.getMemberInfo(meetVideoPrestener.getCurrentTermId()),
						meetVideoPrestener.getDoMain());
				tvStreamInfosPopupWindow.showPopupWindow(footLayout);
				tvStreamInfosPopupWindow
						.setClicklistener(new TVStreamInfosPopupWindow.ClickListenerInterface() {
							@Override
							public void onCancel() {
								if (BaseConfiguration.isStreamInfo){
									log.E("SRVideoActivity......关闭统计信息");
									meetControlPrestener.getSendStreamInfo(0);
									meetControlPrestener.getRecvStreamInfo(0);
								}
								tvStreamCloseDialog();
							}
						});
			} else {
				if (streamInfoPopupWindow != null
						&& streamInfoPopupWindow.isShowing()) {
					return;
				}
				streamInfoPopupWindow = new StreamInfosPopupWindow(this);
				if (CommonUtils.isPad(getApplicationContext())) {
					streamInfoPopupWindow
							.showPopupWindow(getWindow().getDecorView());
				}else {
					streamInfoPopupWindow.showPopupWindow(footLayout);
				}
				streamInfoPopupWindow
						.setClicklistener(new StreamInfosPopupWindow.ClickListenerInterface() {

							@Override
							public void onCancel() {
								streamCloseDialog();
								if (BaseConfiguration.isStreamInfo){
									meetControlPrestener.getSendStreamInfo(0);
									meetControlPrestener.getRecvStreamInfo(0);
								}
							}
						});
				if (CommonUtils.isPad(getApplicationContext())) {
					mHandler.sendEmptyMessage(100);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRspSendDualVideoFailerCallBack(SRError srError) {
		// Pending 120 and 104 are cancelled before 105 and 155 are posted, so they cannot fire
		// after the rejection.
		mHandler.removeMessages(120);
		mHandler.removeMessages(104);
		mHandler.sendEmptyMessage(105);
		mHandler.sendEmptyMessage(155);
		// The generic reason is shown only when srError is null.
		String failStr = getResources().getString(R.string.sr_fail_reason);
		if (srError != null) {
			writeToFile("SRVideoActivity...您的共享请求被拒绝...getCur_error:"
					+ srError.getCur_error() + "     getBrief_reason:"
					+ srError.getBrief_reason() + "      getDetail_reason:"
					+ srError.getDetail_reason());
			failStr = getErrorMsg(srError.getBrief_reason());
		} else {
			writeToFile("SRVideoActivity...您的共享请求被拒绝...");
		}
		ToastCommomShow(failStr);
	}

	@Override
	public void sendDataStreamRGB(int msgtype, int width, int height, int[] data) {
		if (meetVideoPrestener != null) {
			meetVideoPrestener.sendDataStreamRGB(msgtype, width, height, data);
		}
	}

	@Override
	public void OnRecvDualVideoCloseCallBack(int termid) {
		try {
			writeToFile(
					"-------其他终端关闭共享了---updateVideoModeSence...isNewJoin...false----OnRecvDualVideoCloseCallBack..termid:" + termid
							+ "   getDuoTermId:" + meetVideoPrestener.getDuoTermId());
			videoSceneMgrPrestener.updateVideoModeSence(this, false, termid,
					-1, meetVideoPrestener.getDuoTermId(), true);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void OnRecvDualVideoOpenCallBack(int termId) {
		Message msg;
		try {
			if (null != mHandler) {
				// 181 is sent at once and 168 (carrying termId) 60 ms later, so on the same looper
				// 181 is always handled first.
				mHandler.sendEmptyMessage(181);
				writeToFile(
						"--SRVideoActivity----其他终端开启共享了----OnRecvDualVideoOpenCallBack----termid:" + termId);
				msg = mHandler.obtainMessage(168, (Integer) termId);
				mHandler.sendMessageDelayed(msg, 60);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * 本地回调---外部采集数据
	 */
	@Override
	public void onPreviewCallback(byte[] data, int width, int height, int rotation) {
		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
	}

	/**
	 * 关闭本地摄像头失败
	 */
	@Override
	public void closeCameraFailer() {
		writeToFile("SRVideoActivity.....相机关闭失败了或已经关闭相机了.....");
	}

	/**
	 * 关闭摄像头成功
	 */
	@Override
	public void closeCameraSuccess() {
		try {
			log.E("usbCamera==SRVideoActivity...openOrCloseLocalCamera..关闭本地视频成功....."
					+ "getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
			openOrCloseLocalCamera(false);
			openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, false));
			// refreshLoalVideo gets true on close and false on open.
			ControlEvent.getInstance().refreshLoalVideo(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 打开摄像头失败
	 */
	@Override
	public void openCameraFailer() {
		writeToFile("SRVideoActivity......openCameraFailer....isCode:" +
				CameraEntry.CaptrueRenderCode.isCode + "    isRender:" + CameraEntry.CaptrueRenderCode.isRender);
		cameraFailer();
	}

	/**
	 * 打开摄像头成功
	 */
	@Override
	public void openCameraSuccess() {
		try {
			log.E("openOrCloseLocalCamera....openCameraSuccess......相机打开成功.............isMeetCameraOn:"+ meetVideoPrestener.isMeetCameraOn()
					+"    isCode:" + CameraEntry.CaptrueRenderCode.isCode + "    isRender:"
					+ CameraEntry.CaptrueRenderCode.isRender);
			// The local camera is reported open only when the meeting camera flag is on.
			openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
			openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
			ControlEvent.getInstance().refreshLoalVideo(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void cameraFailer() {
		try {
			log.E("SRVideoActivity...相机打开失败.....openCameraFailer.......");
			// The failed state is cached before the local camera is reported closed, so later
			// openOrCloseCamera calls keep it closed.
			CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
			openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, false));
			if (mControlVideoScene != null) {
				mControlVideoScene.updateLoacalVideo(true);
			}
			String title = getResources().getString(R.string.sr_camera_fail);
			String submit = getResources().getString(R.string.sr_imknow);
			cameraFailDialog = new ConfirmDialog(SRVideoActivity.this,
					R.style.sr_custom_dialog, title, submit, false);
			cameraFailDialog.show();
			cameraFailDialog
					.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
						@Override
						public void doSubmit() {
							closeCameraErrorDialog();
						}

						@Override
						public void doCancel() {
							closeCameraErrorDialog();
						}
					});
			if (CommonUtils.isPad(getApplicationContext())) {
				mHandler.sendEmptyMessage(100);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPreviewCallback(byte[] data, int width, int height, boolean isRotate,
			int rotation, boolean isMirror) {

		// Clarity is updated even in audio meetings, before the early return.
		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
		if (meetVideoPrestener == null) {
			return;
		}
		if (meetVideoPrestener.isAudioMeet()) {
			return;
		}
		// Only box platforms keep the mirror flag; everywhere else it is sent as false.
		if (PlatFormTypeUtil.isBox()) {
			sendLocalData(data, null, width, height, isRotate, rotation, isMirror);
		} else {
			sendLocalData(data, null, width, height, isRotate, rotation, false);
		}
	}

	/**
	 * 本地回调---外部采集数据
	 */
	@Override
	public void onPreviewCallback(ByteBuffer buf, int width, int height,
			boolean isRotate, int rotation, boolean isMirror) {
		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
		if (meetVideoPrestener == null) {
			return;
		}
		if (meetVideoPrestener.isAudioMeet()) {
			return;
		}
		// The whole capacity is copied, so buf must sit at position 0 with its limit at capacity,
		// or get throws BufferUnderflowException. Afterwards buf's position is at its end.
		byte[] data = new byte[buf.capacity()];
		buf.get(data);
		if (PlatFormTypeUtil.isBox()) {
			sendLocalData(data, buf, width, height, isRotate, rotation, isMirror);
		} else {
			sendLocalData(data, buf, width, height, isRotate, rotation, false);
		}
	}

	private long m_StartTimeMillis;
	private long m_OutFpsBaseTimeMs;       //每帧间隔
	private long m_OutFpsTimeCounter;      //帧时间计数器
	private static Thread mFrameThread;
	private static boolean isCameraCapture;

	private void sendLocalData(byte[] data, ByteBuffer buf, int width,
			int height, boolean isRotate, int rotation, boolean isMirror) {
		// Without native preview, frames also go to the queue drained by frameRunnable. The static
		// thread starts once and starts again only after clearDataCapture sets it back to null.
		if (!PlatFormTypeUtil.isNativePreview()) {
			putVideoFrame(data, width, height);
			if (!isCameraCapture) {
				isCameraCapture = true;
			}

			if (mFrameThread == null) {
				mFrameThread = new Thread(frameRunnable);
				mFrameThread.start();
			}
		}
		// This device model always gets rotation forced to 1 with isRotate on, whatever the camera
		// reported.
		if (Build.MODEL.equals("ZW02")) {
			isRotate = true;
			rotation = 1;
		}
		long nowTimeMillis = System.currentTimeMillis();
		// The first frame only records the start time and is always sent.
		if (m_StartTimeMillis == 0) {
			m_StartTimeMillis = nowTimeMillis;
		} else {
			// 按输出帧率丢帧
			if (m_OutFpsTimeCounter > (nowTimeMillis - m_StartTimeMillis)) {
				return;
			} else {
				m_OutFpsTimeCounter += m_OutFpsBaseTimeMs;
			}
		}
		// One BufData is reused for every frame, so the 164 handler sees whatever fields were set
		// most recently.
		if(bufData == null){
			bufData = new BufData();
		}
		bufData.setData(data);
		bufData.setHeight(height);
		bufData.setWidth(width);
		bufData.setMirror(isMirror);
		bufData.setRotation(rotation);
		bufData.setRotation(isRotate);
		Message msg = mHandler.obtainMessage();
		msg.obj = bufData;
		msg.what = 164;
		mHandler.sendMessage(msg);
	}

	BufData bufData;

	private void clearDataCapture() {
		isCameraCapture = false;
		if (mFrameList != null) {
			mFrameList.clear();
		}
		mFrameThread = null;
		log.E("frameRunnable.. mFrameThread=null" + mFrameThread + "...");
	}

	private void sendDataNative(byte[] data, int width, int height) {
		// Data is sent only in meeting state 1, with the whole array length as its size.
		if (meetVideoPrestener != null
				&& meetVideoPrestener.getMeetingState() == 1) {
			meetVideoPrestener.sendDataStreamData(GalmeVel.SRVideoStreamType.kSRVideoStream.getValue(),
					data, width, height, 0, false, data.length);
		}
	}

	private BlockingQueue<Object> mFrameList;
	Runnable frameRunnable;

	private void putVideoFrame(byte[] data, int width, int height) {
		synchronized (mFrameList) {
			Object[] frame = new Object[3];
			frame[0] = data;
			frame[1] = Integer.valueOf(width);
			frame[2] = Integer.valueOf(height);
			// offer does not block. If the queue is full, the frame is dropped silently. Each
			// entry is {data, width, height}, the layout onPreview casts back.
			mFrameList.offer(frame);
		}
	}

	private void onPreview() {
		try {
			// poll returns null on an empty queue, and then nothing is rendered.
			previewObj = (Object[]) mFrameList.poll();
			if (null != previewObj) {
				byte[] yuv = (byte[]) previewObj[0];
				if (yuv == null){
					return;
				}
				int width = (int) previewObj[1];
				int height = (int) previewObj[2];
				int datlen = yuv.length;
				// Y 平面长度
				int yuvLength = width * height;
				// A short buffer shrinks the Y length to two thirds of the data. For example,
				// 300000 bytes gives yuvLength 200000, so the Y plane and the chroma buffers stay
				// in proportion to what actually arrived.
				if (datlen < yuvLength * 3 / 2) {
					yuvLength = datlen * 2 / 3;
				}
				ByteBuffer y = ByteBuffer.wrap(yuv, 0, yuvLength);
				ByteBuffer u = ByteBuffer.allocate(yuvLength / 4);
				ByteBuffer v = ByteBuffer.allocate(yuvLength / 4);
				// The bytes after the Y plane are read as interleaved V,U pairs, first byte to v,
				// second to u. For 640x480, yuvLength is 307200, a full frame is 460800 bytes, and
				// u and v each hold 76800.
				int i = yuvLength;
				for (; i < datlen;) {
					v.put(yuv[i]);
					u.put(yuv[i + 1]);
					i = i + 2;
				}
				// 本地预览
				if (videoSceneMgrPrestener != null) {
					videoSceneMgrPrestener.onRenderLocalCallBack(y, u, v, width, height);
				} else {
                    writeToFile("本地预览.....videoSceneMgrPrestener  is null..");
                }
			}
		} catch (BufferOverflowException e) {
			writeToFile("本地预览....onPreview...." + e.getMessage());
			e.printStackTrace();
		}
	}


	@Override
	public void onPreviewCallback(ByteBuffer yBuffer, ByteBuffer uBuffer,
			ByteBuffer vBuffer, int width, int height) {
		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
		if (videoSceneMgrPrestener == null) {
			return;
		}
		videoSceneMgrPrestener.onRenderLocalCallBack(yBuffer, uBuffer, vBuffer,
				width, height);
	}

	@Override
	public void onUsbCameraCaptureListener(boolean isCapture, int error) {
		showToastMsgToTop("onUsbCameraCaptureFailListener..." + isCapture + "  : " + error);
	}

	/**
	 *  发送消息给主线程显示
	 */
	private void showMsg(String msg) {
		// UI text goes through message 109 on the handler. With no handler the message is lost.
		if (mHandler != null) {
			Message message = mHandler.obtainMessage();
			message.what = 109;
			message.obj = msg;
			mHandler.sendMessage(message);
		}
	}

	private void updateParticipantListViewUI(boolean isShow) {
		if (mHandler != null) {
			Message message = mHandler.obtainMessage();
			message.what = 166;
			message.obj = isShow;
			mHandler.sendMessage(message);
		}
	}

}
