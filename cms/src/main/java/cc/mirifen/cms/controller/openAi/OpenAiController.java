/*
 * Relays user questions to an OpenAI completions endpoint and keeps a short per-user conversation,
 * so that follow-up questions carry earlier context. The client is built once, when Spring injects
 * the openai.host property, and both handlers use it. getQuestion looks up the logged-in user's id
 * and builds a prompt from that user's stored history plus the new question. It sends the prompt,
 * then stores the history with the answer appended, keeping it near 2000 characters.
 */
package cc.mirifen.cms.controller.openAi;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;

import com.unfbx.chatgpt.OpenAiClient;
import com.unfbx.chatgpt.entity.completions.Completion;
import com.unfbx.chatgpt.entity.completions.CompletionResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description : openAi对接问题
 */
@RestController
@RequestMapping("openAi")
public class OpenAiController extends BaseController {

    private final String keys = "YOUR_OPENAI_API_KEY";

    /**
     * Conversation text keyed by user id, held in memory only, so all history is lost when the
     * application restarts.
     */
    private Map<String,String> map = new ConcurrentHashMap<>();

    OpenAiClient openAiClient;

    @Value("${openai.host}")
    void setOpenAiHost(String openAiHost) {
        // Runs at injection time, so openAiClient stays null until the property has been set.
        openAiClient = OpenAiClient.builder().apiKey(keys).apiHost(openAiHost).connectTimeout(60L).writeTimeout(60L).readTimeout(60L).build();
    }

    /**
    * @Description: 获取模型列表
    */
    @RequestMapping(value = "getModels")
    @ResponseBody
    public BaseJsonVo getModels(){
        return BaseJsonVo.success(openAiClient.models());
    }

    @RequestMapping(value = "getQuestion")
    @ResponseBody
    public BaseJsonVo getQuestion(String question,Integer type,String model) throws AuthorizeException {
        MallUserEntity userEntity = getUser();
        String userId = userEntity.getUserId();
        if(type == null){
            type = 1;
        }
        if(StringUtils.isEmpty(question)){
            return BaseJsonVo.error("提问问题为空");
        }
        String existsQuestion = map.get(userId);
        // A missing type, or type 1, starts a fresh conversation; any other type appends the
        // question to the history. Example: type 2 with history "Q1A1" and question "Q2" sends
        // "Q1A1\nQ2".
        if(StringUtils.isEmpty(existsQuestion) || Integer.valueOf(1).equals(type)){
            existsQuestion = question;
        }else{
            // Once the stored history exceeds 2000 characters it is dropped, and only the new
            // question is sent.
            if(existsQuestion.length() > 2000){
                existsQuestion = question;
            }else{
                existsQuestion += "\n"+question;
            }
        }
        Completion completionRequest = Completion.builder()
                .prompt("")
                .echo(false)
                .build();
        completionRequest.setPrompt(existsQuestion);
        if(!StringUtils.isEmpty(model)){
            completionRequest.setModel(model);
        }else{
            completionRequest.setModel(Completion.Model.DAVINCI_003.getName());
        }
        //openai 的问题提交
        String text = "";
        try {
            CompletionResponse completions = openAiClient.completions(completionRequest);
            // Only the first choice is used, and its text becomes both the reply and part of the
            // stored history.
            text = completions.getChoices()[0].getText();
        } catch (Exception e) {
            // On failure the error message is returned, and the user's stored history is left as
            // it was.
            return BaseJsonVo.error(e.getMessage());
        }
        // Example: a 1601-character prompt with a 500-character answer totals 2101, over 2000, so
        // only the answer is kept as the next context.
        if((existsQuestion+text).length() > 2000){
            map.put(userId,text);
        }else{
            map.put(userId,existsQuestion+text);
        }
        return BaseJsonVo.success(text);
    }





}
