package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;

import java.util.Map;

/** Stand-in for Brigadier's suggestions: each completion with its tooltip (null if none), in order. */
public record Suggestions(Map<String, Message> tooltips) {
}
