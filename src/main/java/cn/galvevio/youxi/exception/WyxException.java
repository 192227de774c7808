/*
 * Checked exception for the app's storage and file failures, carrying an optional integer status
 * code alongside the usual message and cause. The code constants and the message constants pair up
 * by name, so a thrower can pass, say, FILE_COPY_FAIL with FILE_COPY_FAIL_STATUSCODE. Callers read
 * the code through getStatusCode to branch on the kind of failure.
 */
package cn.galvevio.youxi.exception;

public class WyxException extends Exception {

    private static final long serialVersionUID = -2599281356061001876L;

    /**
     * Stays -1 unless a constructor taking a code, or setStatusCode, sets it, so -1 means no code
     * was given; the defined codes run from 0 to 7.
     */
    private int statusCode = -1;

    /* 状态码 */
    public static final int SDCARD_FULL_STATUSCODE = 0;
    public static final int INTERNAL_FULL_STATUSCODE = 1;
    public static final int SDCARD_NOT_MOUNTED_STATUSCODE = 2;
    public static final int FILE_CREATION_FAIL_STATUSCODE = 3;
    public static final int DIR_CREATION_FAIL_STATUSCODE = 4;
    public static final int FILE_COPY_FAIL_STATUSCODE = 5;
    public static final int FILE_MOVE_FAIL_STATUSCODE = 6;
    public static final int FILE_NO_FOUND_STATUSCODE = 7;

    /* 异常原因 */
    public static final String SDCARD_FULL = "您的SD卡空间已满，请检查SD卡";
    public static final String INTERNAL_FULL = "您的手机内存过低";
    public static final String SDCARD_NOT_MOUNTED = "您的SD卡未加载，请检查SD卡";
    public static final String FILE_CREATION_FAIL = "创建文件失败";
    public static final String DIR_CREATION_FAIL = "创建目录失败";
    public static final String FILE_COPY_FAIL = "拷贝文件失败";
    public static final String FILE_MOVE_FAIL = "移动文件失败";
    /**
     * Unlike the other messages, this English text has no paired status code constant.
     */
    public static final String SYSTEM_NO_SPACE = "No space left on device";
    public static final String FILE_NO_FOUND = "文件不存在";

    /* 一些常见异常原因 */
    public static final String ERROR1 = "您的SD卡异常，请检查SD卡";
    public static final String ERROR2 = "程序存在异常";
    public static final String ERROR3 = "文件操作异常";
    public static final String ERROR4 = "您的内存异常";

    /*
     * 构造函数(公有)
     */
    public WyxException() {
    }

    public WyxException(int code) {
        this.statusCode = code;
    }

    public WyxException(Exception e) {
        super(e);
    }

    public WyxException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public WyxException(String message) {
        super(message);
    }

    public WyxException(String message, int code) {
        super(message);
        this.statusCode = code;
    }

    public WyxException(String message, Exception e) {
        super(message, e);
    }

    public WyxException(String message, Exception e, int code) {
        super(message, e);
        this.statusCode = code;
    }

    public WyxException(Throwable throwable) {
        super(throwable);
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Lets a caller attach or change the code after construction, for example after wrapping a
     * cause with one of the constructors that take no code.
     */
    public void setStatusCode(int code) {
        this.statusCode = code;
    }

}
