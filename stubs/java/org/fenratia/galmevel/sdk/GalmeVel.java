/*
 * Stand-in for the native video SDK's constant holder (no registry serves the SDK): the enums the
 * module passes to and compares with the engine. Each value carries the int the engine works with.
 */
package org.fenratia.galmevel.sdk;

public class GalmeVel {

    /**
     * Video sizes a stream can be asked for, the "closed" value, and the desktop-share pair.
     */
    public enum VideoType {
        SR_CFG_VIDEO_CLOSE(0),
        SR_CFG_VIDEO_SIZE_90P(1),
        SR_CFG_VIDEO_SIZE_180P(2),
        SR_CFG_VIDEO_SIZE_360P(3),
        SR_CFG_VIDEO_SIZE_720P(4),
        SR_CFG_DESKTOP_CLOSE(10),
        SR_CFG_DESKTOP_OPEN(11);

        private final int value;

        VideoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Which stream a sent frame belongs to: the camera video or the shared screen.
     */
    public enum SRVideoStreamType {
        kSRVideoStream(0),
        kSRScreenStream(1);

        private final int value;

        SRVideoStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Raw frame formats; 6 is H.264, as in the module's own Configure.flag.
     */
    public enum SRVideoRawFormat {
        SR_FORMAT_RAW_TYPE_264(6);

        private final int value;

        SRVideoRawFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * How a terminal leaves: just itself, or ending the meeting for everyone (chair only).
     */
    public enum eLeaveMeetingCmd {
        eLeaveDefault,
        eLeaveEndMeeting
    }

    /**
     * Reasons a login is refused before any request is sent.
     */
    public enum eLoginError {
        eLoginParamError,
        eLoginNotInitialized
    }
}
