/*
 * Answers two OpenAI routes locally: a fixed three-model list, and a completion whose text echoes
 * the prompt's last line, with no usage field, which OpenAI's completion answers carry.
 */
package cc.mirifen.stubs.outside;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in routes of the OpenAI API (called by chatgpt-java from OpenAiController): the model
 * list, and a completion that answers the last line of the prompt, echoing the model asked for.
 */
public class OpenAiRoutes {

    private static final String[] MODELS = {"text-davinci-003", "text-curie-001", "gpt-3.5-turbo"};

    public void addTo(OutsideApiServer server) {
        server.route("/v1/models", OpenAiRoutes::models);
        server.route("/v1/completions", OpenAiRoutes::completions);
    }

    private static String models(OutsideApiServer.Received request) {
        JSONArray data = new JSONArray();
        for (String id : MODELS) {
            data.add(new JSONObject(true).fluentPut("id", id).fluentPut("object", "model").fluentPut("owned_by", "openai"));
        }
        return new JSONObject(true).fluentPut("object", "list").fluentPut("data", data).toJSONString();
    }

    private static String completions(OutsideApiServer.Received request) {
        Object body = OutsideApiServer.parseJson(request.getBody());
        JSONObject completion = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        String prompt = completion.getString("prompt") == null ? "" : completion.getString("prompt");
        String question = prompt.substring(prompt.lastIndexOf('\n') + 1);
        JSONObject choice = new JSONObject(true).fluentPut("text", "\n\n答：" + question).fluentPut("index", 0)
                .fluentPut("finish_reason", "stop");
        return new JSONObject(true).fluentPut("id", "cmpl-" + prompt.length()).fluentPut("object", "text_completion")
                .fluentPut("created", System.currentTimeMillis() / 1000).fluentPut("model", completion.getString("model"))
                .fluentPut("choices", new JSONArray().fluentAdd(choice)).toJSONString();
    }
}
