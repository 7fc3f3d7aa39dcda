package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.TagOfCustomerDo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供打客户标签的相关服务。
 */
public interface CorpTagApi {
    /**
     * 通过 customerId 和 tagId 给客户打上标签。
     * @param customerId
     * @param tagId
     * @param date
     * @return
     */
    @RequestMapping("/corpTag/markTag")
    @ResponseBody
    BaseJsonVo<String> markTag(@RequestParam("customerId") String customerId, @RequestParam("tagId") int tagId, @RequestParam("date") String date);

    /**
     * 通过 userContactId 给客户打上标签。
     * @param userContactId
     * @return
     */
    @RequestMapping("/corpTag/markTagByUserContactId")
    @ResponseBody
    BaseJsonVo<String> markTagByUserContactId(@RequestParam("userContactId") Integer userContactId);

    /**
     * 通过 phone 和 tagId 给客户打上标签。
     * @param phone
     * @param tagId
     * @return
     */
    @RequestMapping("/corpTag/markTagByPhone")
    @ResponseBody
    BaseJsonVo<String> markTagByPhone(@RequestParam("phone") String phone, @RequestParam("tagId") int tagId);

    /**
     * 通过 customerId 和 tagId 给客户移除标签。
     * @param customerId
     * @param tagId
     * @return
     */
    @RequestMapping("/corpTag/removeTag")
    @ResponseBody
    BaseJsonVo<String> removeTag(@RequestParam("customerId") String customerId,@RequestParam("tagId") int tagId);

    /**
     * 通过 userId 和 tagId 给客户移除标签。
     * @param userId
     * @param tagId
     * @return
     */
    @RequestMapping("/corpTag/removeTagByUser")
    @ResponseBody
    BaseJsonVo<String> removeTagByUser(@RequestParam("userId") Integer userId,@RequestParam("tagId") int tagId);

    /**
     * 通过 customerId 和 date 给客户打省份标签。
     * @param customerId
     * @param date
     * @return
     */
    @ResponseBody
    @RequestMapping("/corpTag/markProvinceTag")
    BaseJsonVo<String> markProvinceTag(@RequestParam("customerId") String customerId,
                                       @RequestParam("date") String date);

    /**
     * 通过 date、userId 和 tagId 给客户打标签。
     * @param date
     * @param userId
     * @param tagId
     * @return
     */
    @RequestMapping("/corpTag/markTagByUserAndTagRule2")
    @ResponseBody
    BaseJsonVo<String> markTagByUserAndTagRule2(@RequestParam(value = "date") String date, @RequestParam(value = "userId") Integer userId, @RequestParam("tagId") Integer tagId);

    /**
     * 通过 TagOfCustomerDo 给客户打标签。
     * @param tagOfCustomerDo
     * @return
     */
    @RequestMapping("/corpTag/markTagByUser")
    @ResponseBody
    BaseJsonVo<String> markTagByUser(@RequestBody TagOfCustomerDo tagOfCustomerDo);

    /**
     * 通过 date、userId 和 tagIdList 给客户打标签。
     * @param date
     * @param userId
     * @param tagIdList
     * @return
     */
    @RequestMapping("/corpTag/markTagByUser2")
    @ResponseBody
    BaseJsonVo<String> markTagByUser2(@RequestParam("date") String date,
                                       @RequestParam("userId") Integer userId,
                                       @RequestParam("tagIdList") Integer[] tagIdList);
}
