package cc.mirifen.framework.common.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Stand-in for the framework's JSON answer (outside code): a status (200 success, 400 parameter error,
 * 500 error), the value, an error message and a free message; written to JSON through its getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseJsonVo<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int SUCCESS = 200;
    public static final int PARAM_ERROR = 400;
    public static final int ERROR = 500;

    private int status = SUCCESS;
    private T value;
    private String error_msg;
    private String message;

    public static <T> BaseJsonVo<T> success(T value) {
        BaseJsonVo<T> vo = new BaseJsonVo<>();
        vo.setValue(value);
        return vo;
    }

    public static <T> BaseJsonVo<T> success(String message, T value) {
        BaseJsonVo<T> vo = success(value);
        vo.setMessage(message);
        return vo;
    }

    public static <T> BaseJsonVo<T> error(String errorMsg) {
        BaseJsonVo<T> vo = new BaseJsonVo<>();
        vo.setStatus(ERROR);
        vo.setError_msg(errorMsg);
        return vo;
    }

    public static <T> BaseJsonVo<T> paramError(String errorMsg) {
        BaseJsonVo<T> vo = new BaseJsonVo<>();
        vo.setStatus(PARAM_ERROR);
        vo.setError_msg(errorMsg);
        return vo;
    }

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    /** 置为失败并记下错误信息 */
    public void setError(String errorMsg) {
        this.status = ERROR;
        this.error_msg = errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
