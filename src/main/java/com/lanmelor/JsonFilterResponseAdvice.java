/*
 * Spring response-body advice for handler methods annotated with FastJsonView whose response is
 * written by the fastjson converter. supports() selects those methods. beforeBodyWrite then wraps
 * the return value in a ValueHolder2 and attaches a RuleSet built from the annotation's include
 * and exclude filters. The holder, not the raw body, is what gets serialized.
 */
package com.lanmelor;

import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.Order;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;
import com.alibaba.fastjson.support.spring.annotation.FastJsonFilter;
import com.alibaba.fastjson.support.spring.annotation.FastJsonView;

@Order
@ControllerAdvice
public class JsonFilterResponseAdvice implements ResponseBodyAdvice<Object> {
    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> selectedConverterType) {
        // Both checks must pass. This ensures applyFilter always finds a FastJsonView annotation on
        // the method.
        return FastJsonHttpMessageConverter.class.isAssignableFrom(selectedConverterType) && returnType.hasMethodAnnotation(FastJsonView.class);
    }

    @Override
    public ValueHolder2 beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType, Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {
        // Wrapping must come first, because applyFilter attaches the rules to the holder rather
        // than to the raw body.
        ValueHolder2 valueHolder = wrapBody(body);
        applyFilter(valueHolder, selectedContentType, returnType, request, response);
        return valueHolder;
    }

    public final ValueHolder2 wrapBody(Object body) {
        // A body that is already a ValueHolder2 is reused rather than wrapped a second time.
        if (body instanceof ValueHolder2) {
            return (ValueHolder2) body;
        }
        return new ValueHolder2(body);
    }

    public void applyFilter(ValueHolder2 valueHolder, MediaType selectedContentType, MethodParameter methodParameter, ServerHttpRequest request, ServerHttpResponse response) {
        FastJsonView jsonFilter = methodParameter.getMethodAnnotation(FastJsonView.class);
        // Both arrays come from the same annotation, and either may be empty, in which case its
        // loop adds nothing.
        FastJsonFilter[] include = jsonFilter.include();
        FastJsonFilter[] exclude = jsonFilter.exclude();
        RuleSet ruleSet = new RuleSet();
        for (FastJsonFilter filterRule : include) {
            // Include filters pass class and properties in a single addRule call.
            ruleSet.addRule(filterRule.clazz(), filterRule.props());
        }
        for (FastJsonFilter filterRule : exclude) {
            // Exclude filters take a different path: the rule is created for the class first, then
            // its properties are added as values.
            ruleSet.addRule(filterRule.clazz()).addValues(filterRule.props());
        }
        valueHolder.setValueCallback(ruleSet);
    }
}
