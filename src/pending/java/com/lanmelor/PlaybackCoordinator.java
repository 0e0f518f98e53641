package com.lanmelor;

public class PlaybackCoordinator {
}
