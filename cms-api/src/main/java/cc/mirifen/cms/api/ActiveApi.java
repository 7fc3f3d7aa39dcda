package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.ActiveDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供活动的相关信息。
 */
public interface ActiveApi {

    /**
     * 获取活动列表。
     * @return
     */
    @RequestMapping("/active/getActiveForOptionList")
    @ResponseBody
    BaseJsonVo<List<ActiveDTO>> getActiveForOptionList();

    /**
     * 根据 ActiveNo 获取活动信息。
     * @param activeNo
     * @return
     */
    @RequestMapping("/active/getActiveByActiveNo")
    @ResponseBody
    BaseJsonVo<ActiveDTO> getActiveByActiveNo(@RequestParam("activeNo") String activeNo);

    /**
     * 发送现金。
     * @param activeNo
     * @param customerId
     * @param platformId
     * @return
     */
    @RequestMapping("/active/sendCash")
    @ResponseBody
    BaseJsonVo sendCash(@RequestParam("activeNo") String activeNo,
                        @RequestParam("customerId") String customerId,
                        @RequestParam("platformId") Integer platformId);

    /**
     * 设置给用户发券的次数。
     * @param activeNo
     * @param cashSendNum
     * @return
     */
    @RequestMapping("/active/setCashSendNum")
    @ResponseBody
    BaseJsonVo setCashSendNum(@RequestParam("activeNo") String activeNo,
                              @RequestParam("userTackCount") Integer cashSendNum);

    /**
     * 通过 bindCode 获取 activeDTO 信息。
     * @param bindCode
     * @return
     */
    @RequestMapping("/active/getActiveEntityByQrcode")
    BaseJsonVo<ActiveDTO> getActiveEntityByQrcode(@RequestParam("bindCode") String bindCode);
}
