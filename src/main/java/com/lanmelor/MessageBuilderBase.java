/*
 * Generic builder base tied to a wire message type; it adds nothing to BuilderBase.
 */
package com.lanmelor;

import app.reader.wire.WireMessage;

public abstract class MessageBuilderBase<MessageType extends WireMessage, BuilderType extends MessageBuilderBase> extends BuilderBase<BuilderType> {
}
