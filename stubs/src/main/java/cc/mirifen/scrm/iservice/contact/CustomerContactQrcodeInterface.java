package cc.mirifen.scrm.iservice.contact;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.contact.CustomerContactQrcodeInfo;
import cc.mirifen.scrm.entity.contact.CustomerContactQrcodeQueryVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CustomerContactQrcodeInterface {

    PageInfo<CustomerContactQrcodeInfo> getQrcodeList(CustomerContactQrcodeQueryVo customerContactQrcodeQueryVo);

    BaseJsonVo saveCustomerContact(CustomerContactQrcodeInfo customerContactQrcodeInfo);

    BaseJsonVo deleteQrcode(Integer qrId, String configId);

    BaseJsonVo<CustomerContactQrcodeInfo> getQrcode(Integer qrId);

    void initQrcode();
}
