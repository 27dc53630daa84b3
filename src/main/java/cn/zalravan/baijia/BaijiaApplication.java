/*
 * Starts the Spring Boot application. It registers MyBatis mappers from the mapper package and
 * turns on support for scheduled and asynchronous methods.
 */
package cn.zalravan.baijia;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@MapperScan("cn.zalravan.baijia.mapper")
@EnableScheduling
@EnableAsync
public class BaijiaApplication {

    public static void main(String[] args) {
        SpringApplication.run(BaijiaApplication.class, args);
    }

}
