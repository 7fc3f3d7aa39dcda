package cc.mirifen.mall.service.pay.bill.bankBill;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.bill.MallBillResultVo;
import cc.mirifen.mall.entity.pay.PayInputEntity;

import com.github.pagehelper.PageInfo;

import java.io.File;

/**
 * Stand-in for the mall service's CMB bank bill service (outside code), served by the back-end stand-in.
 */
public interface CMBBankBillService {
    PageInfo<MallBillResultVo> getOrderBillInfo(Integer currentPage, Integer pageSize, MallBillResultVo mallBillResultVo);

    BaseJsonVo downloadBill(PayInputEntity inputEntity, String billType);

    void unZip(File zipFile, String descDir, String charset);

    int readCsv(String fileName);

    void checkPayBillInfo(String billDate);

    void checkRefundBillInfo(String billDate);

    int billResult(String billType, MallBillResultVo mallBillResultVo);
}
