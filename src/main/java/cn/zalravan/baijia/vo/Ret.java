/*
 * General response envelope holding a code, a message and any payload. Lombok adds both
 * constructors and a builder.
 */
package cn.zalravan.baijia.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Ret {

    private Integer code;
    private String msg;
    private Object data;

}
