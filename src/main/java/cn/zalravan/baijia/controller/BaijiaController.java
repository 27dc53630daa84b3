/*
 * Relays a publish request: the JSON body posted to /baijia/publish is forwarded unchanged to the
 * configured publish URL, and the remote reply is returned inside a Ret.
 */
package cn.zalravan.baijia.controller;

import cn.hutool.http.HttpUtil;
import cn.zalravan.baijia.vo.Ret;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController()
@RequestMapping("/baijia")
public class BaijiaController {

    private final static Logger log = LoggerFactory.getLogger(BaijiaController.class);
    @Value("${baijia.url.publish}")
    private String publishUrl;

    @RequestMapping("/publish")
    public Ret publish(@RequestBody JSONObject reqVO) {
        log.info("publis.reqVO:{}", reqVO.toJSONString());
        String result = HttpUtil.post(publishUrl, reqVO.toJSONString());
        log.info(result);
        // Code 0 and SUCCESS are set whatever the reply says; JSON.parse turns the reply text into
        // an object, array or scalar for data.
        return Ret.builder().code(0).msg("SUCCESS").data(JSON.parse(result)).build();
    }

}
