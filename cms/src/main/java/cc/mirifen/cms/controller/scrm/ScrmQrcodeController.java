/*
 * Exposes HTTP endpoints under scrmQrcode for contact QR codes and their groups, passing storage
 * and lookup to the QR code and QR code group services. The save handlers check names and required
 * fields in the controller and return BaseJsonVo.error with a message before any service call when
 * a check fails. For a new record, recognised by a null id, they also stamp the current user's id
 * as creator before saving. The testSaveQrcode and testsaveQrcode handlers build fixed entities in
 * code and send them through the same insertOrUpdate and saveCustomerContact calls that the real
 * save handlers use.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.scrm.entity.contact.CustomerContactQrcodeGroupEntity;
import cc.mirifen.scrm.entity.contact.CustomerContactQrcodeInfo;
import cc.mirifen.scrm.entity.contact.CustomerContactQrcodeQueryVo;
import cc.mirifen.scrm.iservice.contact.CustomerContactQrcodeGroupInterface;
import cc.mirifen.scrm.iservice.contact.CustomerContactQrcodeInterface;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("scrmQrcode")
public class ScrmQrcodeController extends BaseController {
    protected Logger log = LoggerFactory.getLogger(this.getClass());
    @Autowired
    CustomerContactQrcodeInterface customerContactQrcodeInterface;
    @Autowired
    private CustomerContactQrcodeGroupInterface customerContactQrcodeGroupInterface;

    @RequestMapping("getQrcodeList")
    public BaseJsonVo getQrcodeList(CustomerContactQrcodeQueryVo customerContactQrcodeQueryVo){
        // The query object is bound from request parameters and the service's list is wrapped in a
        // success response.
        return BaseJsonVo.success(customerContactQrcodeInterface.getQrcodeList(customerContactQrcodeQueryVo));
    }

    @RequestMapping("getQrcodeGroupList")
    public BaseJsonVo getQrcodeGroupList(){
        // A freshly built entity is the filter, so no value from the request narrows the group
        // list.
        return BaseJsonVo.success(customerContactQrcodeGroupInterface.getList(new CustomerContactQrcodeGroupEntity()));
    }

    @RequestMapping("saveQrcodeGroup")
    public BaseJsonVo saveQrcodeGroup(CustomerContactQrcodeGroupEntity customerContactQrcodeGroupEntity) throws AuthorizeException {
        // The user is kept here, unlike most handlers, because its id becomes the creator of a new
        // group.
        MallUserEntity user = getUser();
        // Checked before the length test so that a null name returns this error instead of
        // throwing a NullPointerException on length().
        if (StringUtils.isEmpty(customerContactQrcodeGroupEntity.getQrcodeGroupName())) {
            return BaseJsonVo.error("组名不能为空,请输入组名称");
        }
        // length() counts UTF-16 units, so a 20-character Chinese name passes and a 21-character
        // one returns this error.
        if (customerContactQrcodeGroupEntity.getQrcodeGroupName().length() > 20) {
            return BaseJsonVo.error("组名称不能超过20个字,请重新输入组名称");
        }
        // A null id means a new group; for an existing id createUserId is left as bound from the
        // request.
        if (customerContactQrcodeGroupEntity.getQrcodeGroupId() == null) {
            customerContactQrcodeGroupEntity.setCreateUserId(user.getUserId());
        }
        return BaseJsonVo.success(customerContactQrcodeGroupInterface.insertOrUpdate(customerContactQrcodeGroupEntity));
    }

    @RequestMapping("testSaveQrcodeGroup")
    public BaseJsonVo testSaveQrcodeGroup() throws
            AuthorizeException {
        CustomerContactQrcodeGroupEntity customerContactQrcodeGroupEntity = new CustomerContactQrcodeGroupEntity();
        customerContactQrcodeGroupEntity.setQrcodeGroupName("测试");
        if (customerContactQrcodeGroupEntity.getQrcodeGroupId() == null) {
            customerContactQrcodeGroupEntity.setCreateUserId("1000000000000000001");
        }
        return BaseJsonVo.success(customerContactQrcodeGroupInterface.insertOrUpdate(customerContactQrcodeGroupEntity));
    }

    /**
     * 保存活码
     *
     * @param bindingResult           验证Valid 验证是否必填，如果需要增加注解
     */
    @RequestMapping("saveQrcode")
    public BaseJsonVo saveQrcode(@RequestBody @Valid CustomerContactQrcodeInfo customerContactQrcodeVo, BindingResult bindingResult) throws
            AuthorizeException, UnsupportedEncodingException {
        MallUserEntity user = getUser();
        log.info("输入参数:{}", JsonUtils.toJson(customerContactQrcodeVo, false));
        // Only a new code (null qrId) gets the creator set and must carry a non-empty user list;
        // an update with an empty list passes this check.
        if (customerContactQrcodeVo.getQrId() == null) {
            customerContactQrcodeVo.setCreator(user.getUserId());
            if (CollectionUtils.isEmpty(customerContactQrcodeVo.getUserList())) {
                return BaseJsonVo.error("企微不能为空");
            }
        }
        // The channel and name checks apply to both new and updated codes, and run after the user
        // list check, so a new code lacking both users and channel reports the user error.
        if (StringUtils.isEmpty(customerContactQrcodeVo.getState())) {
            return BaseJsonVo.error("活码渠道不能为空");
        }
        if (StringUtils.isEmpty(customerContactQrcodeVo.getQrName())) {
            return BaseJsonVo.error("活码名称不能为空");
        }
        // Same limit pattern as the group name but at 200 characters, e.g. a 201-character name
        // returns this error.
        if (customerContactQrcodeVo.getQrName().length() > 200) {
            return BaseJsonVo.error("活码名称不能超过200个字，请重新输入");
        }
        // The service's BaseJsonVo is returned as is, so any further validation result comes from
        // saveCustomerContact.
        return customerContactQrcodeInterface.saveCustomerContact(customerContactQrcodeVo);
    }

    /**
     * 保存活码
     */
    @RequestMapping("testsaveQrcode")
    public BaseJsonVo testsaveQrcode() throws UnsupportedEncodingException {
        // Builds one code with exactly one user, one tag and one attachment and a fixed creator
        // id, then calls saveCustomerContact directly, so the controller checks in saveQrcode do
        // not apply to this path.
        CustomerContactQrcodeInfo customerContactQrcodeInfo = new CustomerContactQrcodeInfo();
        customerContactQrcodeInfo.setGroupId(1);
        customerContactQrcodeInfo.setExclusive(true);
        customerContactQrcodeInfo.setQrName("创建活码测试");
        customerContactQrcodeInfo.setRemark("测试备注");
        customerContactQrcodeInfo.setScene(2);
        customerContactQrcodeInfo.setSkipVerify(true);
        customerContactQrcodeInfo.setState("测试渠道2");
        customerContactQrcodeInfo.setStyle(1);
        customerContactQrcodeInfo.setTemp(false);
        customerContactQrcodeInfo.setType(2);
        List<CustomerContactQrcodeInfo.QrcodeUser> qrcodeUserList = new ArrayList<>();
        CustomerContactQrcodeInfo.QrcodeUser qrcodeUser = new CustomerContactQrcodeInfo.QrcodeUser();
        qrcodeUser.setQyWeixinUserId("TestUser");
        qrcodeUserList.add(qrcodeUser);
        customerContactQrcodeInfo.setUserList(qrcodeUserList);
        List<CustomerContactQrcodeInfo.QrcodeTag> tagList = new ArrayList<>();
        CustomerContactQrcodeInfo.QrcodeTag qrcodeTag = new CustomerContactQrcodeInfo.QrcodeTag();
        qrcodeTag.setWxContactTagId("etEgf2CQAAgKC-OEmFDondF5kwYo_E1w");
        tagList.add(qrcodeTag);
        customerContactQrcodeInfo.setTagVoList(tagList);
        List<CustomerContactQrcodeInfo.QrcodeAttachment> qrcodeAttachmentList = new ArrayList<>();
        CustomerContactQrcodeInfo.QrcodeAttachment qrcodeAttachment = new CustomerContactQrcodeInfo.QrcodeAttachment();
        qrcodeAttachment.setMaterailId(5);
        qrcodeAttachmentList.add(qrcodeAttachment);
        customerContactQrcodeInfo.setQrcodeAttachmentVoList(qrcodeAttachmentList);
        customerContactQrcodeInfo.setCreator("1000000000000000001");
        log.info("保存活码:{}", JsonUtils.toJson(customerContactQrcodeInfo, false));
        return customerContactQrcodeInterface.saveCustomerContact(customerContactQrcodeInfo);
    }

    /**
     * 删除活码
     *
     * @param qrcodeId 活码id
     * @param configId 企微id
     */
    @RequestMapping("deleteQrcode")
    public BaseJsonVo deleteQrcode(Integer qrcodeId, String configId) throws AuthorizeException {
        // Both ids are passed to the service unchanged; either is null when its request parameter
        // is absent.
        getUser();
        return customerContactQrcodeInterface.deleteQrcode(qrcodeId,configId);
    }

    /**
     * 获取活码
     */
    @RequestMapping("getQrcode")
    public BaseJsonVo getQrcode(Integer qrcodeId) throws AuthorizeException {
        getUser();
        return customerContactQrcodeInterface.getQrcode(qrcodeId);
    }

    @RequestMapping("initQrcode")
    public BaseJsonVo initQrcode() throws AuthorizeException {
        // Once initQrcode returns, the handler replies with success and an empty string; an
        // exception from the service propagates instead of producing an error response.
        customerContactQrcodeInterface.initQrcode();
        return BaseJsonVo.success("");
    }


}
