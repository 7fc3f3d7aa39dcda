package cc.mirifen.active.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's answer wrapper (outside code): status (1 success, 0 failure), message and data.
 */
@Data
public class ActiveBaseVo<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer status = 1;
    private String msg;
    private T data;
}
