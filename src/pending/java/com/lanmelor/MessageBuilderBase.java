package com.lanmelor;

import app.body.part.node.Message;

public abstract class MessageBuilderBase<MessageType extends Message, BuilderType extends MessageBuilderBase> extends BuilderBase<BuilderType> {
}
