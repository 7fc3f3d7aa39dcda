package cc.mirifen.active.form.cash;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's form (outside code): the properties the CMS uses.
 */
@Data
public class CashticketBatchQuaryForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ticketBatchId;
    private String ticketBatchName;
    private Integer status;
}
