package cn.zalravan.baijia.service;

import cn.zalravan.baijia.entity.JisuNews;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * <p>
 * 百度百家新闻配置表 服务类
 * </p>
 *
 */
public interface IJisuNewsService extends IService<JisuNews> {

}
