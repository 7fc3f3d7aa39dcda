package cc.mirifen.qiyeweixin.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface QiYeWeiXinContactInterface {

    /** 可交接客户的企业微信账号 */
    BaseJsonVo<List<Map<String, Object>>> getQwListForTransfer();

    /** 按人数把交接人的客户分给接管人；每项 qwID、count */
    BaseJsonVo<Integer> manualTransferCustomer(List<Map<String, Object>> handOver, List<Map<String, Object>> takeOver);

    BaseJsonVo<Integer> autoTransferCustomer();

    BaseJsonVo<Integer> transferCustomerBatch();

    BaseJsonVo<Integer> checkTransferResult();
}
