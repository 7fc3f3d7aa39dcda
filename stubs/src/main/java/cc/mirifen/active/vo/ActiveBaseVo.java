package cc.mirifen.active.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's answer (outside code): a status (1 success, 0 failure), a message and the data.
 */
@Data
public class ActiveBaseVo<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    private T data;
}
