/*
 * Static helpers for strings, JSON through Gson, int and boolean conversion, sorting meeting
 * members and dumping raw planar video frames to a file. Here "empty" means null, "" or the
 * literal "null" or "NULL", and StrToBoolean builds on isEmpty and IntToBoolean.
 */
package com.fenratia.galmevel.video.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratia.galmevel.base.util.log.SRLog;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.fenratia.pub.PubLogUtil;

public class StringUtil {

    private static final SRLog log = new SRLog(StringUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Maps null to "" and returns any other content unchanged.
     */
    public static String toString(String content) {
        if (content != null && content != "" && !content.equals("")) {
            return content;
        }
        return "";
    }

    /**
     * 分割http链接
     */
    public static String getSplitHttp(String str, String s) {
        // split takes a regex and the first piece is returned, so ("a?b", "\\?") gives "a". If
        // every piece is empty, as with "//" split on "/", the array has length 0 and str comes
        // back whole.
        if (str == null || s == null) {
            return "";
        }

        String[] arr = str.split(s);
        if (arr != null && arr.length > 0) {
            return arr[0];
        } else {
            return str;
        }
    }

    public static boolean isEmpty(String str) {
        // Also treats the texts "null" and "NULL" as empty.
        if (str == null || str == "" || str.equals("") || str.equals("null") || str.equals("NULL")) {
            return true;
        }
        return false;
    }

    /**
     * 对集合排序
     *
     * @param memberList 要排序的数据
     */
    public static void listSortA(List<MemberInfo> memberList) {
        // Bubble sort in place: members with the camera on move ahead of those with it off, and
        // within each group a lower getOrder comes first. Null entries are skipped in comparisons,
        // and a NullPointerException, for example from a null order, is caught and leaves the list
        // partly sorted.
        try {
            if (memberList != null) {
                int count = memberList.size();
                MemberInfo temp;
                for (int i = 0; i < count - 1; i++) {
                    for (int j = 1; j < (count - i); j++) {
                        MemberInfo c1 = memberList.get(j - 1);
                        MemberInfo c2 = memberList.get(j);
                        if (c1 == null || c2 == null) {
                            continue;
                        }
                        Integer v1 = c1.getOrder();
                        boolean isiscamera_on1 = c1.isIscamera_on();
                        Integer v2 = c2.getOrder();
                        boolean isiscamera_on2 = c2.isIscamera_on();
                        if (isiscamera_on1 && isiscamera_on2) {
                            if (v1.compareTo(v2) > 0) {
                                temp = memberList.get(j - 1);
                                memberList.set(j - 1, memberList.get(j));
                                memberList.set(j, temp);
                            }
                        } else if (isiscamera_on1 && !isiscamera_on2) {
                            // The camera-on entry is already ahead, so each element is written
                            // back to its own slot and the pair keeps its order.
                            temp = memberList.get(j);
                            memberList.set(j - 1, memberList.get(j - 1));
                            memberList.set(j, temp);
                        } else if (!isiscamera_on1 && isiscamera_on2) {
                            temp = memberList.get(j - 1);
                            memberList.set(j - 1, memberList.get(j));
                            memberList.set(j, temp);
                        } else {
                            if (v1.compareTo(v2) > 0) {
                                temp = memberList.get(j - 1);
                                memberList.set(j - 1, memberList.get(j));
                                memberList.set(j, temp);
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    public static void writeFile(String fpath, byte[] y, byte[] u, byte[] v, int width, int height) {
        // 数据流
        FileOutputStream fosvideo = null;
        // Planar 4:2:0 sizes: Y is width*height and U and V are a quarter each. For example
        // 640x480 gives 307200 + 76800 + 76800 bytes.
        int yviewLength = width * height;
        int uviewLength = yviewLength / 4;
        try {
            File videoFile = new File(fpath);
            File parentFile = videoFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // 如果文件不存在则创建
            if (!videoFile.exists()) {
                // Frames are written only when the file did not exist before; an existing path is
                // left untouched.
                videoFile.createNewFile();
                fosvideo = new FileOutputStream(fpath, true);
                fosvideo.write(y, 0, yviewLength);
                fosvideo.write(u, 0, uviewLength);
                fosvideo.write(v, 0, uviewLength);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fosvideo != null) {
                try {
                    fosvideo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean StrToBoolean(String txt) {
        boolean isBoolean = false;
        // Only "1" gives true and other numbers give false. Non-numeric text makes parseInt throw
        // NumberFormatException, which reaches the caller.
        if (!isEmpty(txt)) {
            isBoolean=IntToBoolean(Integer.parseInt(txt));
        }
        return isBoolean;
    }

    public static void Exceptionex(String className, String method, Exception ex) {
        // Writes the method name joined with the exception's toString through PubLogUtil, then
        // prints the stack trace.
        PubLogUtil.writeToFile(className, method + ex);
        ex.printStackTrace();
    }

    public static String toJson(Object resp) {
        // A null object becomes "" rather than Gson's "null".
        if (resp == null) return "";
        Gson gson = new Gson();
        return gson.toJson(resp);
    }

    public static String getJsonValue(String json, String key) {
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObj = jsonParser.parse(json).getAsJsonObject();
            // Invalid JSON, a root that is not an object, or a missing key (getAsJsonPrimitive
            // returns null) all end in the catch and yield "".
            return jsonObj.getAsJsonPrimitive(key).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getJsonIntValue(String json, String key) {
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObj = jsonParser.parse(json).getAsJsonObject();
            // Same failure handling, but the fallback 0 can't be told apart from a stored 0.
            return jsonObj.getAsJsonPrimitive(key).getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int BooleanToInt(boolean isBoolean) {
        int b = 0;
        if (isBoolean) {
            b = 1;
        }
        return b;
    }


    /**
     * Only 1 maps to true; 0 and any other value, such as 2 or -1, map to false.
     */
    public static boolean IntToBoolean(int b) {
        boolean isBoolean = false;
        if (b == 0) {
            isBoolean = false;
        } else if (b == 1) {
            isBoolean = true;
        }
        return isBoolean;
    }

}
