package cc.mirifen.qiyeweixin.iservice.needaddphone;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.qiyeweixin.entity.needaddphone.NeedAddPhoneEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface NeedAddPhoneInterface {

    /** 记下外呼后需要加企业微信的手机号 */
    BaseJsonVo<NeedAddPhoneEntity> addNeedAddPhone(String phone, String taskName, Integer feeDuration, Integer callDuration, Integer aiCallStatus);

    /** 用户某天（yyyy-MM-dd）要加的手机号 */
    BaseJsonVo<List<NeedAddPhoneEntity>> getNeedAddPhone(String userName, String searchDate);

    /** 用户已加该手机号 */
    BaseJsonVo<NeedAddPhoneEntity> needAddPhoneAdd(String phone, String userName);

    /** 尚未有人加的手机号 */
    BaseJsonVo<List<NeedAddPhoneEntity>> getUnAddedPhones(String userEmail);

    BaseJsonVo<NeedAddPhoneEntity> needAddPhoneAddById(Integer id);
}
